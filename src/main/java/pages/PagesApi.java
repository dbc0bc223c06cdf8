package pages;

import coroutines.Continuation;

import net.Response;

import endpoint.Get;
import endpoint.Path;

import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse;

public interface PagesApi {
    /**
     * School and section ids fill the two URL placeholders, and the response arrives through the
     * continuation.
     */
    @Get("v1/o/{pages_school_id}/s/{pages_section_id}/pages.json")
    Object fetchPages(@Path("pages_school_id") long schoolId, @Path("pages_section_id") long sectionId, Continuation<? super Response<PagesResponse>> continuation);
}
