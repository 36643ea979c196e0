/*
 * Turns intents into calls on the RealmService actions. IntentBuilder_ writes an action string and
 * its extras under fixed keys. onHandleIntent matches that action, reads the same keys back and
 * calls the matching superclass method on the worker thread. init_ resolves the error string
 * resource before RealmService.onCreate performs injection.
 */
package com.dradatix.tidy.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.DataModel;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class RealmService_ extends RealmService {

	/**
	 * These values must match the literals compared in onHandleIntent, which tests raw strings
	 * rather than these constants.
	 */
	public final static String ACTION_REPLACE_DATA_MODEL = "replaceDataModel";
	public final static String ACTION_GET_DATA_MODEL = "getDataModel";
	public final static String ACTION_REPLACE_ALL_DATA_MODELS = "replaceAllDataModels";
	public final static String ACTION_INSERT_DATA_MODEL = "insertDataModel";
	public final static String ACTION_REMOVE_ALL_DATA_MODELS = "removeAllDataModels";
	/**
	 * Each extra key is shared between the builder methods that write it and the onHandleIntent
	 * branch that reads it.
	 */
	public final static String DATA_MODEL_CLASS_EXTRA = "dataModelClass";
	public final static String REMOVE_CLASS_EXTRA = "removeClass";
	public final static String MODEL_EXTRA = "model";
	public final static String REPLACEMENTS_EXTRA = "replacements";
	public final static String RECEIVER_EXTRA = "receiver";
	public final static String REPLACEMENT_EXTRA = "replacement";
	/**
	 * Entry point for callers, who chain one action method and then start the service through the
	 * builder.
	 */
	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}
	
	/**
	 * Reads the resource here and assigns the field directly.
	 */
	private void init_() {
		ERROR_DATA_MAP_MISSING = getResources().getString(R.string.error_data_map_missing);
	}

	@Override
	public void onCreate() {
		init_();
		super.onCreate();
		
	}

	@Override
	public void onHandleIntent(Intent intent) {
		// The superclass method is empty, so all the work happens in the branches below.
		super.onHandleIntent(intent);

		String action = intent.getAction();
		// Each branch returns after dispatching, so an intent runs at most one action. An intent
		// without extras matches no action and is ignored without any reply.
		if ("replaceDataModel".equals(action)) {
			final Bundle extras_ = intent.getExtras();
			if (extras_!= null) {
				// A missing extra comes back as null; replaceDataModel treats a null model as a
				// no-op.
				final com.dradatix.tidy.domain.models.data.DataModel replacement_ = ((DataModel) extras_.getSerializable(REPLACEMENT_EXTRA));
				final android.os.ResultReceiver receiver_ = ((android.os.ResultReceiver) extras_.getParcelable(RECEIVER_EXTRA));
				 super.replaceDataModel(replacement_, receiver_);
				return;
			}
		}
		if ("getDataModel".equals(action)) {
			final Bundle extras_ = intent.getExtras();
			if (extras_!= null) {
				// Class objects are Serializable, which is what lets a model class travel as an
				// intent extra.
				final Class<? extends com.dradatix.tidy.domain.models.data.DataModel> dataModelClass_ = ((Class<? extends DataModel> ) extras_.getSerializable(DATA_MODEL_CLASS_EXTRA));
				final android.os.ResultReceiver receiver_ = ((android.os.ResultReceiver) extras_.getParcelable(RECEIVER_EXTRA));
				 super.getDataModel(dataModelClass_, receiver_);
				return;
			}
		}
		if ("replaceAllDataModels".equals(action)) {
			final Bundle extras_ = intent.getExtras();
			if (extras_!= null) {
				final List<? extends com.dradatix.tidy.domain.models.data.DataModel> replacements_ = ((List<? extends DataModel> ) extras_.getSerializable(REPLACEMENTS_EXTRA));
				final android.os.ResultReceiver receiver_ = ((android.os.ResultReceiver) extras_.getParcelable(RECEIVER_EXTRA));
				 super.replaceAllDataModels(replacements_, receiver_);
				return;
			}
		}
		if ("insertDataModel".equals(action)) {
			final Bundle extras_ = intent.getExtras();
			if (extras_!= null) {
				final com.dradatix.tidy.domain.models.data.DataModel model_ = ((DataModel) extras_.getSerializable(MODEL_EXTRA));
				final android.os.ResultReceiver receiver_ = ((android.os.ResultReceiver) extras_.getParcelable(RECEIVER_EXTRA));
				 super.insertDataModel(model_, receiver_);
				return;
			}
		}
		// As the last branch, this one needs no return.
		if ("removeAllDataModels".equals(action)) {
			final Bundle extras_ = intent.getExtras();
			if (extras_!= null) {
				final Class<? extends com.dradatix.tidy.domain.models.data.DataModel> removeClass_ = ((Class<? extends DataModel> ) extras_.getSerializable(REMOVE_CLASS_EXTRA));
				final android.os.ResultReceiver receiver_ = ((android.os.ResultReceiver) extras_.getParcelable(RECEIVER_EXTRA));
				 super.removeAllDataModels(removeClass_, receiver_);
			}
		}
	}

	/**
	 * Each action method sets the action and adds its extras. If two are called on the same
	 * builder, the last action wins while all the extras remain.
	 */
	public static class IntentBuilder_
			extends ServiceIntentBuilder<IntentBuilder_> {

		public IntentBuilder_(Context context) {
			super(context, RealmService_.class);
		}

		public IntentBuilder_ replaceDataModel(com.dradatix.tidy.domain.models.data.DataModel replacement, android.os.ResultReceiver receiver) {
			action(ACTION_REPLACE_DATA_MODEL);
			extra(REPLACEMENT_EXTRA, replacement);
			extra(RECEIVER_EXTRA, receiver);
			return this;
		}

		public  IntentBuilder_ getDataModel(Class<? extends com.dradatix.tidy.domain.models.data.DataModel> dataModelClass, android.os.ResultReceiver receiver) {
			action(ACTION_GET_DATA_MODEL);
			extra(DATA_MODEL_CLASS_EXTRA, dataModelClass);
			extra(RECEIVER_EXTRA, receiver);
			return this;
		}

		public  IntentBuilder_ replaceAllDataModels(List<? extends com.dradatix.tidy.domain.models.data.DataModel> replacements, android.os.ResultReceiver receiver) {
			action(ACTION_REPLACE_ALL_DATA_MODELS);
			// The list must actually be Serializable, or this cast throws while the intent is
			// being built.
			extra(REPLACEMENTS_EXTRA, (Serializable) replacements);
			extra(RECEIVER_EXTRA, receiver);
			return this;
		}

		public  IntentBuilder_ insertDataModel(com.dradatix.tidy.domain.models.data.DataModel model, android.os.ResultReceiver receiver) {
			action(ACTION_INSERT_DATA_MODEL);
			extra(MODEL_EXTRA, model);
			extra(RECEIVER_EXTRA, receiver);
			return this;
		}

		public  IntentBuilder_ removeAllDataModels(Class<? extends com.dradatix.tidy.domain.models.data.DataModel> removeClass, android.os.ResultReceiver receiver) {
			action(ACTION_REMOVE_ALL_DATA_MODELS);
			extra(REMOVE_CLASS_EXTRA, removeClass);
			extra(RECEIVER_EXTRA, receiver);
			return this;
		}

	}

}
