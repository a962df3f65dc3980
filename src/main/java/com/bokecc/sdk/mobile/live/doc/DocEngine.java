/*
 * Drives the document display inside a DocView. prepare picks either the X5 web view or the system
 * web view, loads the document framework from the given URL into it and adds the cover view. Every
 * later call is forwarded to whichever of the two was picked, and does nothing when the DocView or
 * that web view is absent. The choice is held in useX5, so prepare must run first; before it,
 * calls target the system web view. docMode decides whether changePage or changeFreePage takes
 * effect, and most setters record their value through DocStats before forwarding.
 */
package com.bokecc.sdk.mobile.live.doc;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.stats.DocStats;
import com.bokecc.sdk.mobile.live.widget.CoverView;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.bokecc.sdk.mobile.live.widget.DocWebView;
import com.bokecc.sdk.mobile.live.widget.X5DocWebView;
import com.tencent.smtt.sdk.WebView;

public class DocEngine {
    /**
     * When a redirect object is installed here and reports a call as supported, each method
     * returns early, with the redirect's result for non-void methods, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "a";

    /**
     * Final and set once by the constructor; a null DocView makes every forwarding method a no-op
     * instead of throwing.
     */
    private final DocView docView;
    /**
     * Fixed by prepare: true sends all later calls to the X5 doc web view, false to the system
     * one; it stays false until prepare runs.
     */
    private boolean useX5;
    /**
     * URL the framework was loaded from; resetWebView reloads from it and skips when it is null or
     * empty.
     */
    private String url;
    /**
     * Starts as NORMAL_MODE, so changeFreePage returns false until setDocMode selects another
     * mode.
     */
    private DWLive.DocModeType docMode = DWLive.DocModeType.NORMAL_MODE;
    private DWPlayScene scene;

    public DocEngine(DocView docView) {
        this.docView = docView;
    }

    /**
     * Must come before the other forwarding methods because it fixes useX5 and creates the web
     * view they look up; scene must be non-null because scene.value is read for the stats record.
     */
    public void prepare(DWPlayScene scene, String url, int timeOut, DocLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{scene, url, new Integer(timeOut), callback}, this, changeQuickRedirect, false, 702, new Class[]{DWPlayScene.class, String.class, Integer.TYPE, DocLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (docView == null) {
            ELog.e(TAG, "DocEngine is not init");
            return;
        }
        ELog.i(TAG, "[prepare]  [scene=" + scene + ", url=" + url + ", timeOut=" + timeOut + "]");
        if (docView == null) {
            throw new IllegalStateException("DocView is not set");
        }
        this.url = url;
        this.scene = scene;
        // Local replay always uses the system web view, and other scenes follow the engine-wide X5
        // switch; for example, scene LOCAL_REPLAY gives useX5 false even when isEnableX5 returns
        // true.
        useX5 = scene == DWPlayScene.LOCAL_REPLAY ? false : DWLiveEngine.getInstance().isEnableX5();
        DocStats.recordPrepare(scene.value, url, useX5 ? 1 : 0);
        // Timeout and callback are set on the chosen web view before loadDpFramework is called
        // with the URL.
        if (useX5) {
            docView.addX5WebView();
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) {
                x5DocWebView.setTimeOut(timeOut);
                x5DocWebView.setCallBack(callback);
                x5DocWebView.loadDpFramework(url);
            }
        } else {
            docView.addWebView();
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.setTimeOut(timeOut);
                docWebView.setCallBack(callback);
                docWebView.loadDpFramework(url);
            }
        }

        // Runs after the web view was added, since enableLocalReplay looks it up through docView
        // and skips when it is missing.
        if (scene == DWPlayScene.LOCAL_REPLAY) {
            enableLocalReplay();
        }
        // The cover view is added after the web view; loadCover, showCover, setBackgroundColor,
        // setDocFitWidth and setScaleType reach it through getCoverImage.
        docView.addCoverView();
    }

    /**
     * Switches the cover according to isDefaultImage, then asks the cover to load imageUrl with
     * the fixed arguments 1000 and 600; unlike showCover it logs nothing.
     */
    public void loadCover(String imageUrl, boolean isDefaultImage) {
        if (PatchProxy.proxy(new Object[]{imageUrl, new Byte(isDefaultImage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 705, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (docView == null) return;
        docView.enableCover(isDefaultImage);
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) coverView.loadImage(imageUrl, 1000, 600);
    }

    /**
     * Passes drawing info to cacheAndDraw of the active web view without a mode check or a stats
     * record.
     */
    public void cacheAndDraw(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 708, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (docView == null) return;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.cacheAndDraw(info);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.cacheAndDraw(info);
        }
    }

    /**
     * A page change is applied only outside FREE_MODE; in FREE_MODE the call is logged and
     * dropped, and DocStats records nothing because the mode check comes before recordPageChange.
     */
    public void changePage(String jsonStr) {
        if (PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 703, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doPageChange]  [jsonStr=" + jsonStr + "]");
        if (docMode == DWLive.DocModeType.FREE_MODE) {
            return;
        }
        if (docView == null) return;
        DocStats.recordPageChange(jsonStr);
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.changePage(jsonStr);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.changePage(jsonStr);
        }
    }

    /**
     * Free-mode counterpart of changePage: returns false in NORMAL_MODE or without a DocView,
     * otherwise true even if the web view itself is missing. Both methods call the same changePage
     * on the web view, so only docMode decides which of them takes effect.
     */
    public boolean changeFreePage(String jsonStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 706, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        ELog.i(TAG, "[doPageFreeChange]  [jsonStr=" + jsonStr + "]");
        // Recorded before the mode check, so the stats also count calls that are then rejected,
        // unlike changePage.
        DocStats.recordFreePageChange(jsonStr);
        if (docMode == DWLive.DocModeType.NORMAL_MODE) {
            return false;
        }
        if (docView == null) return false;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.changePage(jsonStr);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.changePage(jsonStr);
        }
        return true;
    }

    /**
     * Like cacheAndDraw and cacheHistoryDraws, this forwards the string as-is, with no logging and
     * no stats.
     */
    public void reloadDraws(String websocketInfo) {
        if (PatchProxy.proxy(new Object[]{websocketInfo}, this, changeQuickRedirect, false, 710, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (docView == null) {
            return;
        }
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.cacheReloadDraws(websocketInfo);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.cacheReloadDraws(websocketInfo);
        }
    }

    /**
     * Releases through DocView itself rather than through a web view, so the same call serves
     * either engine; useX5, url and docMode keep their values.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[release]");
        if (docView == null) return;
        docView.release();
    }

    /**
     * Records the resize in DocStats, then asks the active web view to resize the document through
     * dpResize.
     */
    public void resizeDp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[resizeDP]");
        if (docView == null) return;
        DocStats.recordResize();
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.dpResize();
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.dpResize();
        }
    }

    /**
     * Called by prepare for local replay, but also public; called before prepare it targets the
     * system web view, because useX5 is still false.
     */
    public void enableLocalReplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (docView == null) return;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.setLocalReplay();
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.setLocalReplay();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
     * happens before the web view receives the color; the cover gets the parsed int, while the web
     * view gets the original string.
     */
    public void setBackgroundColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 719, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doSetWebViewBackground]  [color=" + color + "]");
        if (docView == null) return;
        DocStats.recordBackgroundColor(color);
        View coverImage = docView.getCoverImage();
        if (coverImage != null) coverImage.setBackgroundColor(Color.parseColor(color));
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.setBackgroundColor(color);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.setBackgroundColor(color);
        }
    }

    public void cacheHistoryDraws(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 709, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (docView == null) return;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.cacheHistoryDraws(info);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.cacheHistoryDraws(info);
        }
    }

    public void resetDpLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doResetDPLoading]");
        if (docView == null) return;
        DocStats.recordResetLoading();
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.docLoadingReset();
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.docLoadingReset();
        }
    }

    /**
     * True only when prepare chose X5 and the X5 doc web view reports a non-null X5 extension; on
     * the system web view path it is false.
     */
    public boolean hasX5Extension() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 723, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (docView == null) {
            return false;
        }

        boolean hasX5Extension = false;
        if (useX5) {
            // Held as the WebView type from com.tencent.smtt.sdk so that getX5WebViewExtension can
            // be called.
            WebView webView = docView.getX5DocWebView();
            if (webView != null) {
                hasX5Extension = webView.getX5WebViewExtension() != null;
            }
        }

        return hasX5Extension;
    }

    /**
     * Only stores the URL for a later resetWebView; nothing is reloaded here.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Clears the draw info in the active web view; the loaded page and the stored url stay as they
     * are.
     */
    public void clearDoc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doClearDoc]");
        if (docView == null) return;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.clearDrawInfo();
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.clearDrawInfo();
        }
    }

    /**
     * Reloads the active web view from the stored url; with no url from prepare or setUrl it
     * returns without doing anything.
     */
    public void resetWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doResetWebView]");
        if (docView == null) return;
        if (TextUtils.isEmpty(this.url)) return;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.resetWebView(this.url);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.resetWebView(this.url);
        }
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * The flag goes to both the active web view and the cover view, after being recorded in
     * DocStats as 1 or 0.
     */
    public void setDocFitWidth(boolean docFitWidth) {
        if (PatchProxy.proxy(new Object[]{new Byte(docFitWidth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 718, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[setDocFitWidth]  [docFitWidth=" + docFitWidth + "]");
        if (docView == null) return;
        DocStats.recordDocFitWidth(docFitWidth ? 1 : 0);
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.setDocFitWidth(docFitWidth);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.setDocFitWidth(docFitWidth);
        }
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) coverView.setDocFitWidth(docFitWidth);
    }

    /**
     * Same as loadCover, except that it logs the call and uses showImage instead of loadImage.
     */
    public void showCover(String imageUrl, boolean isDefaultImage) {
        if (PatchProxy.proxy(new Object[]{imageUrl, new Byte(isDefaultImage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 704, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[doShowCover]  [url=" + imageUrl + ", enableCover=" + isDefaultImage + "]");
        if (docView == null) return;
        docView.enableCover(isDefaultImage);
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) coverView.showImage(imageUrl, 1000, 600);
    }

    /**
     * Forwards the animation info unchanged to animationChange, logging it at debug level only.
     */
    public void animate(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 707, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "doAnimation\uFF1A" + info);
        if (docView == null) return;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.animationChange(info);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.animationChange(info);
        }
    }

    /**
     * Records the flag as 1 or 0, then passes it to setScrollable of the active web view.
     */
    public void setScrollable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 716, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[enableScroll]  [enable=" + enable + "]");
        if (docView == null) return;
        DocStats.recordScrollable(enable ? 1 : 0);
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.setScrollable(enable);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.setScrollable(enable);
        }
    }

    /**
     * The cover gets an int code: FIT_XY maps to 2, CROP_CENTER to 3 and CENTER_INSIDE to 1. Any
     * other value, null included, leaves the cover's setting as it was but still requests a
     * layout. The web view always receives the enum itself, null included, while stats are skipped
     * for null because toString would throw.
     */
    public void setScaleType(DocView.ScaleType scaleType) {
        if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect, false, 717, new Class[]{DocView.ScaleType.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[setDocScaleType]  [scaleType=" + scaleType + "]");
        if (docView == null) return;
        if (scaleType != null) DocStats.recordScaleType(scaleType.toString());
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) {
            if (scaleType == DocView.ScaleType.FIT_XY) {
                if (coverView != null) coverView.setScaleType(2);
            } else if (scaleType == DocView.ScaleType.CROP_CENTER) {
                if (coverView != null) coverView.setScaleType(3);
            } else if (scaleType == DocView.ScaleType.CENTER_INSIDE) {
                if (coverView != null) coverView.setScaleType(1);
            }
            if (coverView != null) coverView.requestLayout();
        }
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.setScaleType(scaleType);
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.setScaleType(scaleType);
        }
    }

    /**
     * Only stores the mode; it takes effect at the next changePage or changeFreePage, and nothing
     * already shown is redrawn.
     */
    public void setDocMode(DWLive.DocModeType docMode) {
        if (PatchProxy.proxy(new Object[]{docMode}, this, changeQuickRedirect, false, 720, new Class[]{DWLive.DocModeType.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[setPageChangeMode]  [mode=" + docMode + "]");
        this.docMode = docMode;
    }

    /**
     * Logs at error level, then asks the active web view to run its load-error callback.
     */
    public void dpLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "callbackDpLoadError?");
        if (docView == null) return;
        if (useX5) {
            X5DocWebView x5DocWebView = docView.getX5DocWebView();
            if (x5DocWebView != null) x5DocWebView.callbackDpLoadError();
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) docWebView.callbackDpLoadError();
        }
    }
}
