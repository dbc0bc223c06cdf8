/*
 * Mutable holder for a list of pages, each carrying only an id and a title.
 */
package com.branelor.media.pages.provider.repository.remote.api.models;

import java.util.List;

/**
 * The pages of one school section, as pages.json holds them.
 */
public final class PagesResponse {
    public List<Page> pages;

    public static final class Page {
        public long id;
        public String title;
    }
}
