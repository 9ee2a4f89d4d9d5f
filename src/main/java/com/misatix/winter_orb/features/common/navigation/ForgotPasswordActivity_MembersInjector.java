/*
 * Sets ForgotPasswordActivity's authModel field from a Provider, either through injectMembers or
 * by calling the static injectAuthModel with a ready value.
 */
package com.misatix.winter_orb.features.common.navigation;

import com.misatix.winter_orb.features.common.models.auth.AuthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ForgotPasswordActivity_MembersInjector
    implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<AuthModel> authModelProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<AuthModel> authModelProvider) {
    this.authModelProvider = authModelProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<AuthModel> authModelProvider) {
    return new ForgotPasswordActivity_MembersInjector(authModelProvider);
  }

  public static void injectAuthModel(ForgotPasswordActivity instance, AuthModel authModel) {
    // This writes the activity's package-private field directly, which works only because this
    // class is in the same package.
    instance.authModel = authModel;
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    injectAuthModel(instance, authModelProvider.get());
  }
}
