/*
 * Stand-in for Glide's image loading (Glide 4 is served only as AARs whose dependencies Maven puts
 * on no class path, and 3.7.0 throws for Bitmap and custom models): with(Activity).load(Object)
 * .into(ImageView) sets a Bitmap, or decodes a local file path or file: URI; any other model
 * leaves the view as it is.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public final class Glide {

    private Object model;

    /**
     * Ignores the activity; Glide binds requests to its lifecycle.
     */
    public static Glide with(Activity activity) {
        return new Glide();
    }

    public Glide load(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Decodes synchronously here; Glide loads asynchronously.
     */
    public void into(ImageView view) {
        Bitmap bitmap = null;
        if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof String) {
            String path = (String) model;
            if (path.startsWith("file:")) {
                path = Uri.parse(path).getPath();
            }
            if (path != null && new File(path).isFile()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
