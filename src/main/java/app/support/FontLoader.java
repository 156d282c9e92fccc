/*
 * Makes sure a font file exists in the app's font directory, copying it out of the bundled assets
 * when absent, and turns it into a Typeface. getTypeface copies on the calling thread, while
 * loadFontAsync copies on an io thread and reports through Callback2 on the main thread. The bold
 * flag picks one of two file names, used both for the asset under fonts/ and for the copied file.
 */
package app.support;

import util.StreamUtils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import app.main.LabelApp2;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import dev.utils.app.AppPathUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FontLoader {


	public static Typeface getTypeface(boolean isBold){
		try {
			// Any exception from building the path or the Typeface is caught and becomes
			// Typeface.DEFAULT; a failed copy is only logged inside downloadFont.
			String path = getFontDirectory() + (isBold ? getBoldFontName() : getMediumFontName());
			if(FileUtils.isFileExists(path)){
				return Typeface.createFromFile(path);
			}else {
				downloadFont(path, isBold);
				return Typeface.createFromFile(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return Typeface.DEFAULT;
		}
	}


	public static String getMediumFontName() {
		return "AlibabaPuHuiTi-3-65-Medium.ttf";
	}

	public static String getBoldFontName() {
		return "OPPOSans-Bold.ttf";
	}

	public static String getFontDirectory() {
		// The trailing separator lets callers append a file name directly.
		return AppPathUtils.getInstance().getFontDir() + File.separator;
	}

	public static void downloadFont(String path,boolean isBold){
		InputStream inputStream;
		try {
			AssetManager assets = LabelApp2.getAppContext().getResources().getAssets();
			inputStream = assets.open("fonts/" + (isBold ? getBoldFontName() : getMediumFontName()));
			StreamUtils.writeFile(path, inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the file already exists only onFinish runs, synchronously; otherwise onBeforeWrite runs
	 * as the chain is subscribed, then onAfterWrite and onFinish follow on the main thread once
	 * the copy returns.
	 */
	public static void loadFontAsync(@Nullable FontLoader.Callback2 callback2, boolean isBold) {
		final String path = getFontDirectory() + (isBold ? getBoldFontName() : getMediumFontName());
		if (!FileUtils.isFileExists(path)) {
			Observable.create(emitter -> {
						downloadFont(path, isBold);
						emitter.onNext(1);
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(disposable -> {
						if (callback2 != null) {
							callback2.onBeforeWrite();
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(i -> {
						if (callback2 != null) {
							callback2.onAfterWrite();
						}
						if (callback2 != null) {
							callback2.onFinish();
						}
					});
		} else {
			if (callback2 != null) {
				callback2.onFinish();
			}
		}
	}

	/**
	 * Leaves both write hooks empty, so callers need supply only onFinish.
	 */
	public static abstract class SimpleCallback implements Callback2 {
		@Override
		public void onBeforeWrite() {

		}

		@Override
		public void onAfterWrite() {

		}

		@Override
		public abstract void onFinish();
	}

	public interface Callback2 {
		void onBeforeWrite();

		void onAfterWrite();

		void onFinish();
	}
}
