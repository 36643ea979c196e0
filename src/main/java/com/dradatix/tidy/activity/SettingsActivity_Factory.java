/*
 * Creates a SettingsActivity with a plain constructor call and runs its members injector on it, so
 * each get returns a new injected instance; create is a static shorthand for the constructor.
 */
package com.dradatix.tidy.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SettingsActivity_Factory implements Factory<SettingsActivity> {
  private final MembersInjector<SettingsActivity> membersInjector;

  public SettingsActivity_Factory(
      MembersInjector<SettingsActivity> membersInjector) {
    // The null check is an assertion, active only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingsActivity get() {
    SettingsActivity instance = new SettingsActivity();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingsActivity> create(
      MembersInjector<SettingsActivity> membersInjector) {
    return new SettingsActivity_Factory(membersInjector);
  }
}
