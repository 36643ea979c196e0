/*
 * Builds the settings screen's list rows and toggles settings through the injected
 * SettingsManager. getSettingsCells pairs each Setting from the manager's list with a title chosen
 * by its type. The adapter's listener toggles the tapped Setting. When the toggle succeeds or
 * fails, it reloads every row from the manager on the UI handler, and on failure it also shows an
 * error dialog. toggleLocationServicesSetting and isLocationServicesEnabled look up one setting by
 * key. Every method except the constructor needs settingsManager, which is set only by injection
 * after construction.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.dradatix.tidy.R;
import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.adapter.SettingCellAdapter;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.settings.HandsFreeServicesSetting;
import com.dradatix.tidy.settings.LocationServicesSetting;
import com.dradatix.tidy.settings.Setting;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingsProvider extends DataProvider {

	private static final String TAG = SettingsProvider.class.getName();

	@Inject
	SettingsManager settingsManager;

	/**
	 * Does nothing with the context. settingsManager stays null until the members injector runs.
	 */
	public SettingsProvider(Context context) {
	}

	/**
	 * One list row, holding the title shown to the user and the Setting it controls.
	 */
	public static class SettingCell {

		private String title;
		private Setting setting;

		public SettingCell(String title, Setting setting) {
			this.title = title;
			this.setting = setting;
		}

		public String getTitle() {
			return title;
		}

		public Setting getSetting() {
			return setting;
		}
	}

	/**
	 * Chooses the title by the Setting's runtime type. Any type not matched gets an empty title,
	 * not an exception.
	 */
	private static String getTitleForSetting(Setting setting) {
		if (setting instanceof FacebookConnectSetting) {
			return getResourceString(R.string.default_setting_facebook);
		} else if (setting instanceof LocationServicesSetting) {
			return getResourceString(R.string.default_setting_location);
		} else if (setting instanceof HandsFreeServicesSetting) {
			return getResourceString(R.string.default_setting_hand_free);
		} else {
			return "";
		}
	}

	/**
	 * Keeps the order of the manager's list and builds a fresh list on each call, so later calls
	 * show the settings' current state.
	 */
	private ArrayList<SettingCell> getSettingsCells() {
		ImmutableList<Setting> settings = settingsManager.getSettingsList();

		ArrayList<SettingCell> cells = new ArrayList<SettingCell>();

		for (Setting setting : settings) {
			String title = getTitleForSetting(setting);

			SettingCell cell = new SettingCell(title, setting);
			cells.add(cell);
		}

		return cells;
	}

	public SettingCellAdapter getSettingsAdapter(final TidyActivity activity) {
		ArrayList<SettingCell> cells = getSettingsCells();

		final SettingCellAdapter adapter = new SettingCellAdapter(activity, cells);

		adapter.setSettingsAdapterListener(new SettingCellAdapter.SettingCellAdapterListener() {

			// The listener is registered before the adapter is returned, so taps are handled from
			// the first time the list is shown.
			public void OnSettingCheckChanged(boolean checked, Setting setting) {
				setting.toggleSetting(activity, new Setting.SettingsToggleListener() {

					public void onToggleFinished() {
						// The toggle listener may be called from any thread, so the adapter is
						// changed only inside a Runnable posted to the UI handler.
						getUiHandler().post(new Runnable() {

							public void run() {
								// Clearing and re-adding all rows from the manager makes each row
								// show the setting's actual state. After a failed toggle, the row
								// therefore shows the state that is really stored.
								adapter.clear();
								adapter.addAll(getSettingsCells());
								adapter.notifyDataSetChanged();
							}
						});
					}

					public void onToggleFailed(final String err) {
						getUiHandler().post(new Runnable() {

							public void run() {
								adapter.clear();
								adapter.addAll(getSettingsCells());
								adapter.notifyDataSetChanged();
								// The dialog is shown after the rows are reloaded, so the list
								// already shows the restored state behind it.
								ErrorDialogFragment.showErrorDialog(activity, err);
							}
						});
					}
				});
			}
		});

		return adapter;
	}

	/**
	 * The looked-up Setting is used without a null check, and the result goes to listener.
	 */
	private void toggleSettingForKey(TidyActivity activity, SettingsManager.SettingKey key, final DataProviderListener listener) {
		Setting setting = settingsManager.getSettingForKey(key);

		setting.toggleSetting(activity, new Setting.SettingsToggleListener() {

			public void onToggleFinished() {
				// A null listener is allowed. The toggle still runs, but no one is told the
				// outcome.
				if (listener != null)
					listener.onProviderSuccess();
			}

			public void onToggleFailed(String err) {
				if (listener != null)
					listener.onProviderFailure(err);
			}
		});
	}

	public void toggleLocationServicesSetting(TidyActivity activity, final DataProviderListener listener) {
		toggleSettingForKey(activity, SettingsManager.SettingKey.LOCATION_SERVICES, listener);
	}

	/**
	 * Reads the current state each time. No value is cached in this provider.
	 */
	public boolean isLocationServicesEnabled() {
		Setting setting = settingsManager.getSettingForKey(SettingsManager.SettingKey.LOCATION_SERVICES);

		return setting.isEnabled();
	}
}
