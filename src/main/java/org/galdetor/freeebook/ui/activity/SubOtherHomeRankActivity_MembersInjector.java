/*
 * Wires a SubOtherHomeRankActivity for Dagger: the wrapped supertype injector fills the fields of
 * its BaseRVActivity base with BooksByCats.BooksBean items, and then a SubRankPresenter from the
 * provider is assigned to mPresenter. The static create method only forwards both dependencies to
 * the constructor.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.BooksByCats;
import org.galdetor.freeebook.ui.presenter.SubRankPresenter;

public final class SubOtherHomeRankActivity_MembersInjector
    implements MembersInjector<SubOtherHomeRankActivity> {
  /**
   * Passing the activity to this injector compiles only because SubOtherHomeRankActivity is a
   * BaseRVActivity of BooksByCats.BooksBean items.
   */
  private final MembersInjector<BaseRVActivity<BooksByCats.BooksBean>> supertypeInjector;
  private final Provider<SubRankPresenter> mPresenterProvider;

  public SubOtherHomeRankActivity_MembersInjector(
      MembersInjector<BaseRVActivity<BooksByCats.BooksBean>> supertypeInjector,
      Provider<SubRankPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SubOtherHomeRankActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get() is called once per injectMembers call, and whether that yields a fresh
    // presenter depends on how the provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SubOtherHomeRankActivity> create(
      MembersInjector<BaseRVActivity<BooksByCats.BooksBean>> supertypeInjector,
      Provider<SubRankPresenter> mPresenterProvider) {
    return new SubOtherHomeRankActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
