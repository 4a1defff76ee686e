/*
 * Abstract list screen of comment rows with an injected BookReviewDetailPresenter; subclasses
 * supply layout, injection and item clicks.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.CommentList;
import org.galdetor.freeebook.ui.presenter.BookReviewDetailPresenter;

public abstract class BookReviewDetailActivity extends BaseRVActivity<CommentList.CommentsBean> {
    @Inject
    BookReviewDetailPresenter mPresenter;
}
