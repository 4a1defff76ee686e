/*
 * Fills the injectable fields of a SubCategoryListActivity through Dagger's MembersInjector
 * contract: the wrapped BaseActivity injector handles inherited members, then a
 * SubCategoryActivityPresenter taken from the provider is stored in the activity's mPresenter
 * field.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.SubCategoryActivityPresenter;

public final class SubCategoryListActivity_MembersInjector
    implements MembersInjector<SubCategoryListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SubCategoryActivityPresenter> mPresenterProvider;

  public SubCategoryListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubCategoryActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SubCategoryListActivity instance) {
    // A null target fails fast with a NullPointerException, before either the base injector or the
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, so the base part is complete before the subclass field
    // is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SubCategoryListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SubCategoryActivityPresenter> mPresenterProvider) {
    return new SubCategoryListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
