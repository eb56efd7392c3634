package seldelor.com.seldelor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image of an HTML text for its Html.ImageGetter. execute(url, placeholder) downloads the
 * image, puts it into the placeholder LevelListDrawable (level 1) sized to fit the TextView's width,
 * and sets the text again so the TextView lays the image out.
 */
public class ImageLoaderTask extends AsyncTask<Object, Void, Bitmap> {

    private final TextView textView;
    private LevelListDrawable drawable;

    public ImageLoaderTask(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        String source = (String) params[0];
        drawable = (LevelListDrawable) params[1];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            InputStream in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A missing image leaves the empty placeholder in the text.
            Logger.logDebug("ImageLoaderTask", "image not loaded: " + source);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) return;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Wider images are scaled down to the text width, keeping their proportions.
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxWidth > 0 && width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
        drawable.addLevel(1, 1, image);
        drawable.setBounds(0, 0, width, height);
        drawable.setLevel(1);
        textView.setText(textView.getText());
    }
}
