/*
 * Launches the app's first screen and waits until it is laid out. It then prints the visible view
 * tree with ids and texts, walking the decor view recursively, and draws the whole window into a
 * PNG file.
 */
package com.selvorix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): opens the launcher against the server stand-in, prints what the
 * screen shows and saves a screenshot to target/start-screen.png. Not part of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		// The window must have a width before drawing, because Bitmap.createBitmap rejects a zero
		// width or height.
		waitFor("the screen", () -> activity.getWindow().getDecorView().getWidth() > 0);
		System.out.println("Screen: " + activity.getClass().getName() + " (server " + System.getProperty("hello-jni.getUrl") + ")");
		print(activity.getWindow().getDecorView(), "  ");
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		// Returning here skips the view's whole subtree, so children of a hidden container are not
		// printed either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view without an id carries View.NO_ID (-1), and looking up an entry name for it would
		// throw, so the lookup is guarded.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text field prints its hint instead of its text.
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": \""
					+ (text.getText().length() > 0 ? text.getText() : text.getHint()) + "\"");
		} else if (!id.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
