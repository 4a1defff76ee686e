/*
 * Injects a SubjectBookListActivity in a fixed order: after a null check, the BaseActivity
 * injector fills the inherited members, and then mPresenter receives a SubjectBookListPresenter
 * from its provider.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.SubjectBookListPresenter;

public final class SubjectBookListActivity_MembersInjector
    implements MembersInjector<SubjectBookListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SubjectBookListPresenter> mPresenterProvider;

  public SubjectBookListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubjectBookListPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Each call on the same activity reruns the base injector and overwrites mPresenter with a new
   * get() result.
   */
  @Override
  public void injectMembers(SubjectBookListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The direct field assignment relies on mPresenter being visible from this package, which the
    // activity shares.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SubjectBookListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubjectBookListPresenter> mPresenterProvider) {
    return new SubjectBookListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
