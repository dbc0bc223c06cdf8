/*
 * Checks PagesApi against a server seeded with pages for each school and section. Each (school,
 * section) pair returns only its own titles, in seeded order. An unseeded school gives an
 * unsuccessful 404 response rather than an exception.
 */
package pages

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.PagesService
import stub.StandInServer

class PagesApiTest {
    @Test fun sectionsComeBackApartAndUnknownIsUnsuccessful() {
        // use closes the server when the block ends, even if an assertion fails.
        StandInServer().use { server ->
            PagesService(server).apply { seed(7, 1, "Home", "News"); seed(7, 2, "Sports") }
            // Built on the server's base URL with Gson, so page bodies decode into objects.
            val api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
                .build().create(PagesApi::class.java)
            // Blocks on the suspend call and returns the whole Response, so status and body can
            // both be checked.
            fun fetch(school: Long, section: Long) = runBlocking { api.fetchPages(school, section) }
            assertEquals(listOf("Home", "News"), fetch(7, 1).body()!!.pages.map { it.title })
            assertEquals(listOf("Sports"), fetch(7, 2).body()!!.pages.map { it.title })
            val unknown = fetch(8, 1)
            // The non-2xx reply comes back as a Response rather than a thrown error, so its status
            // can be read directly.
            assertFalse(unknown.isSuccessful)
            assertEquals(404, unknown.code())
        }
    }
}
