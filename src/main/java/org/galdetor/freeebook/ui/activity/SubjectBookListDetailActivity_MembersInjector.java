/*
 * Prepares a SubjectBookListDetailActivity for use by Dagger: the supertype injector first fills
 * the members of its BaseRVActivity base, which holds BookListDetail.BookListBean.BooksBean items,
 * and then a SubjectBookListDetailPresenter from the provider is written into mPresenter.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.BookListDetail;
import org.galdetor.freeebook.ui.presenter.SubjectBookListDetailPresenter;

public final class SubjectBookListDetailActivity_MembersInjector
    implements MembersInjector<SubjectBookListDetailActivity> {
  /**
   * Passing the activity here compiles only because it is a BaseRVActivity of
   * BookListDetail.BookListBean.BooksBean items.
   */
  private final MembersInjector<BaseRVActivity<BookListDetail.BookListBean.BooksBean>> supertypeInjector;
  private final Provider<SubjectBookListDetailPresenter> mPresenterProvider;

  public SubjectBookListDetailActivity_MembersInjector(
      MembersInjector<BaseRVActivity<BookListDetail.BookListBean.BooksBean>> supertypeInjector,
      Provider<SubjectBookListDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SubjectBookListDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned after the base injection, so a presenter value never sits on a half-injected base.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * A static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SubjectBookListDetailActivity> create(
      MembersInjector<BaseRVActivity<BookListDetail.BookListBean.BooksBean>> supertypeInjector,
      Provider<SubjectBookListDetailPresenter> mPresenterProvider) {
    return new SubjectBookListDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
