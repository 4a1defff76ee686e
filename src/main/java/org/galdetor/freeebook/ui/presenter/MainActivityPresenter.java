package org.galdetor.freeebook.ui.presenter;

import javax.inject.Inject;

import org.galdetor.freeebook.api.BookApi;

/**
 * MainActivity's presenter; it holds the app's BookApi.
 */
public class MainActivityPresenter {

    private final BookApi bookApi;

    @Inject
    public MainActivityPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }
}
