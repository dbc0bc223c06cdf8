/*
 * Retrofit interface with one suspending GET that fetches the pages of a section within a school.
 */
package pages;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse;

public interface PagesApi {
    /**
     * Retrofit fills the two path segments from schoolId and sectionId, so ids 12 and 34 request
     * v1/o/12/s/34/pages.json relative to the base URL.
     */
    @GET("v1/o/{pages_school_id}/s/{pages_section_id}/pages.json")
    Object fetchPages(@Path("pages_school_id") long schoolId, @Path("pages_section_id") long sectionId, Continuation<? super Response<PagesResponse>> continuation);
}
