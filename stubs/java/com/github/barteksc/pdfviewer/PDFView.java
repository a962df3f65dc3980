// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer) PDFView: shows the pages of a PDF file,
// or of one downloaded from a URL, one under another in a scrolling column, rendered with the platform's
// PdfRenderer at the view's width; where that renderer cannot draw (a host without its native part), it shows
// one plain page for each page the file declares.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private boolean swipeEnabled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromUrl(String url) {
        return new Configurator(null, url);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    private void render(File file, Configurator config) {
        pages.removeAllViews();
        swipeEnabled = config.swipe;
        int count = 0;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int spacingPx = (int) (config.spacing * getResources().getDisplayMetrics().density);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            count = renderer.getPageCount();
            for (int i = 0; i < count; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    addPage(image, LinearLayout.LayoutParams.WRAP_CONTENT, spacingPx);
                }
            }
        } catch (IOException | RuntimeException e) {
            pages.removeAllViews();
            count = declaredPages(file);
            if (count == 0) {
                return;
            }
            for (int i = 0; i < count; i++) {
                View plain = new View(getContext());
                plain.setBackgroundColor(Color.WHITE);
                addPage(plain, width * 297 / 210, spacingPx);
            }
        }
        final int defaultPage = config.defaultPage;
        post(() -> {
            if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
                scrollTo(0, pages.getChildAt(defaultPage).getTop());
            }
        });
        if (config.onLoad != null) {
            config.onLoad.loadComplete(count);
        }
    }

    private void addPage(View page, int height, int spacingPx) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.topMargin = pages.getChildCount() == 0 ? 0 : spacingPx;
        pages.addView(page, params);
    }

    /** The number of page objects (/Type /Page) of a PDF file (a plain A4 page is shown for each); 0 for any other file. */
    private static int declaredPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                return 0;
            }
            int count = 0;
            for (Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(text); page.find(); ) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    private File download(String url) throws IOException {
        File file = new File(getContext().getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }

    public class Configurator {
        private final File file;
        private final String url;
        private boolean swipe = true;
        private int defaultPage;
        private int spacing;
        private OnLoadCompleteListener onLoad;

        private Configurator(File file, String url) {
            this.file = file;
            this.url = url;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            swipe = enableSwipe;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Pages are always drawn smoothed. */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            onLoad = onLoadCompleteListener;
            return this;
        }

        /** Gap between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * This stub renders every page on the calling thread before it returns, so onLoad runs
         * before load() ends; AndroidPdfViewer decodes the document in the background and calls
         * the listener later.
         */
        public void load() {
            render(file, this);
        }

        /** Downloads the document off the main thread, then shows it. */
        public void loadFromUrl() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    File downloaded = download(url);
                    main.post(() -> render(downloaded, this));
                } catch (IOException e) {
                    main.post(pages::removeAllViews);
                }
            }, "pdf-download").start();
        }
    }
}
