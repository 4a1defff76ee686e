/*
 * Declares an abstract list activity over book-list entries, with a SubjectBookListDetailPresenter
 * that Dagger injects into a package-private field.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.BookListDetail;
import org.galdetor.freeebook.ui.presenter.SubjectBookListDetailPresenter;

public abstract class SubjectBookListDetailActivity extends BaseRVActivity<BookListDetail.BookListBean.BooksBean> {
    @Inject
    SubjectBookListDetailPresenter mPresenter;
}
