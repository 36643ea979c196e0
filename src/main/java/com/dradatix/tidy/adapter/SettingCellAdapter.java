/*
 * Lists settings as rows holding a title and a checkbox, and reports checkbox taps to one optional
 * listener. getView stores the row position in the checkbox tag and registers the adapter itself
 * as the click handler. onClick reads that tag back to find the SettingCell and passes the new
 * checked state, with its Setting, to the listener. The adapter never changes the Setting itself,
 * so the listener must apply the change for the next bind to show it.
 */
package com.dradatix.tidy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradatix.llib.util.LokeAdapter;
import com.dradatix.tidy.R;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.settings.Setting;

import java.util.ArrayList;

public class SettingCellAdapter extends LokeAdapter<SettingsProvider.SettingCell>
		implements View.OnClickListener {
	
	private static final String TAG = SettingCellAdapter.class.getName();

	// Listener
	private SettingCellAdapterListener settingsAdapterListener;

	public SettingCellAdapter(Context context, ArrayList<SettingsProvider.SettingCell> cards) {

		// Construct super
		super(context, R.layout.list_setting, cards);
	}

	/**
	 * Callback through which a checkbox tap reaches whoever owns the settings screen.
	 */
	public interface SettingCellAdapterListener {
		void OnSettingCheckChanged(boolean isChecked, Setting setting);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Set view from super
		convertView = super.getView(position, convertView, parent);

		// Get objects to be updated
		SettingsProvider.SettingCell settingCell = data.get(position);
		TextView textTitle = ((TextView) convertView
				.findViewById(R.id.settings_label_title));
		CheckBox checkNotify = ((CheckBox) convertView
				.findViewById(R.id.settings_check_notify));

		// Update objects
		textTitle.setText(settingCell.getTitle());

		// Set checkbox values
		checkNotify.setTag(position);
		// The checked state is taken from the model on every bind, so a reused checkbox never
		// shows a previous row's value.
		checkNotify.setChecked(settingCell.getSetting().isEnabled());

		// Set listener
		checkNotify.setOnClickListener(this);

		return convertView;
	}

	/**
	 * Until this is called, taps are read but not reported to anyone.
	 */
	public void setSettingsAdapterListener(
			SettingCellAdapterListener settingsAdapterListener) {
		this.settingsAdapterListener = settingsAdapterListener;
	}

	/**
	 * A CheckBox toggles itself before its click listener runs, so isChecked() here is already the
	 * new state.
	 */
	@Override
	public void onClick(View v) {

		// Get checkbox view
		CheckBox checkbox = (CheckBox) v;

		// Get position
		int position = (Integer) v.getTag();

		// Get setting cell
		SettingsProvider.SettingCell settingCell = data.get(position);

		// Notify listener
		if (settingsAdapterListener != null)
			settingsAdapterListener.OnSettingCheckChanged(checkbox.isChecked(),
					settingCell.getSetting());
	}
}
