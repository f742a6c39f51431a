/*
 * Hosts a web page where the user selects text and adds it to a note. initView wires the nav bar
 * listener, configures the web view and loads the injected URL or keyword, and the nav bar then
 * drives the activity through its callbacks. Page script reports selected text through a
 * JavaScript interface into selectText. onAddNoteTo turns that text into a request shown in the
 * nav bar's list, either against existing notes or against a new note named in a dialog. onFinish
 * saves the note and, like the cancel paths, empties selectText.
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteListRequest;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteFactory;
import unnamed.NoteManager;

public class WebBrowseActivity extends BaseTitleBarActivity implements NoteNavBar.NoteNavBarListener {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set from intent extras by the ARouter injector; initView passes it to loadUrl.
     */
    public String urlOrKeyWord;
    /**
     * Only the value 1 switches the nav bar into its from-home state.
     */
    public int fromHome;

    private NoteNavBar noteNavBar;
    private NoteWebView noteWebView;
    private RelativeLayout rootViewRl;
    /**
     * Holds the last non-empty text reported by page script. It is reset to empty when a note
     * finishes, is cancelled, or browse type 1 is chosen.
     */
    private String selectText;
    private CreateNoteDialog createNoteDialog;

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Override
    protected void initView() {
        noteWebView = findViewById(R.id.base_web_view);
        noteNavBar = findViewById(R.id.note_nav_bar);
        noteNavBar.setListener(this);
        rootViewRl = findViewById(R.id.root_view_rl);
        noteNavBar.setFromHome(fromHome == 1);
        initWebView();
        loadUrl(urlOrKeyWord);
    }

    protected void initWebView() {
        WebViewHelper.configureWebView(noteWebView, AppUtils3.isDebug(), new WebViewHelper.WebViewListener() {
            @Override
            public boolean onUrlOverride(WebView view, String url) {
                // Reports true, meaning the URL is overridden, whenever the nav bar is not in
                // browse mode.
                return !noteNavBar.isBrowseMode();
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                // An empty url keeps the nav bar's previous address, which is the address
                // onRefreshLoading reloads.
                if (!TextUtils.isEmpty(url)) {
                    noteNavBar.setUrl(url);
                }

                // Every finished page load turns collect mode off again.
                noteWebView.setCollectMode(false);
            }
        });

        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.SelectCallback() {
            @Override
            public void onTextSelected(String text) {
                // Empty selections are ignored, so an earlier selection survives.
                if (!TextUtils.isEmpty(text)) {
                    selectText = text;
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            (StringDecoder.decode(new byte[]{}, new byte[]{}) + text ));
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The class name is decoded at runtime. Any failure to load or instantiate the class is
        // swallowed, and the page runs without that interface.
        try {
            Object object = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            noteWebView.addJavascriptInterface(object);
        } catch (Exception e) { }
    }

    @Override
    public void onBack() {
        // Pops web history first and closes the screen only when there is nothing left to go back
        // to.
        if (!WebViewHelper.goBackIfPossible(noteWebView)) {
            finish();
        }
    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onRefreshLoading() {
        loadUrl(noteNavBar.getUrl());
    }

    @Override
    public void onEnterCollectMode() {
        // While the guide overlay is up, selection starts from its button instead of here.
        if (!showGuide()) {
            selectFirstText();
        }
    }

    @Override
    public void onQuitCollectMode() {
    }

    @Override
    public void onAddNoteTo() {
        // Adding a note needs a selection; without one the user gets a warning and nothing
        // changes.
        if (TextUtils.isEmpty(selectText)) {
            ToastUtils2.showWarning(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        clearSelected();

        // With saved notes the nav bar lists them (type 3). Otherwise the user first names a new
        // note in the dialog, which leads to type 4.
        if (NoteManager.getInstance().hasNotes()) {
            showNoteListView(3, "");
        } else {
            showCreateNoteDialog();
        }
    }

    @Override
    public void onQuiteSelectNote() {
        clearSelected();
        resetSelectedText();
    }

    @Override
    public void onCreateNote() {
        showCreateNoteDialog();
    }

    @Override
    public void onCancel() {
        resetSelectedText();
    }

    @Override
    public void onFinish(NoteBean noteBean) {
        // The success toast and the nav bar reset to mode 2 happen only when saveNote returns
        // true. selectText is cleared either way.
        if (noteBean != null && NoteManager.getInstance().saveNote(noteBean)) {
            ToastUtils2.showSuccess(this, getString(R.string.add_success));
            noteNavBar.reset();
            noteNavBar.setMode(2);
        }

        resetSelectedText();
    }

    private void selectFirstText() {
        WebViewHelper.runJsWithState(noteWebView, true);
        WebViewHelper.runJsEvent(noteWebView);
        WebViewHelper.runJsHandler(noteWebView);
    }

    @Override
    public void onToggleBrowseType(int type) {
        // Type 1 leaves collect mode and drops any selection, type 2 enters collect mode, and any
        // other value does nothing.
        switch (type) {
            case 1:
                noteWebView.setCollectMode(false);
                resetSelectedText();
                break;
            case 2:
                noteWebView.setCollectMode(true);
                break;
        }
    }

    private void loadUrl(String urlOrKey) {
        // Empty input loads nothing. Otherwise normalizeUrl turns the URL or keyword into the
        // address that both the web view and the analytics helper receive.
        if (!TextUtils.isEmpty(urlOrKey)) {
            urlOrKey = WebViewHelper.normalizeUrl(urlOrKey);
            noteWebView.loadUrl(urlOrKey);
            SensorsDataAutoTrackHelper.loadUrl2(noteWebView, urlOrKey);
        }
    }

    private void showCreateNoteDialog() {
        // The dialog is created once, on first use, and reused for later calls.
        if (createNoteDialog == null) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.CreateNoteListener() {
                @Override
                public void onNoteNameConfirmed(String noteName) {
                    // An empty name does not open the list.
                    if (!TextUtils.isEmpty(noteName)) {
                        showNoteListView(4, noteName);
                    }
                }
            });
        }

        createNoteDialog.show();
    }

    /**
     * Type 3 builds request kind 1 holding all existing notes. Type 4 builds request kind 2
     * holding one empty note with the given name. Both carry content made from selectText and the
     * nav bar's current url, and any other type does nothing.
     */
    private void showNoteListView(int listType, String noteName) {
        NoteListRequest noteListRequest = null;
        if (listType == 3) {
            noteListRequest = new NoteListRequest(1, NoteManager.getInstance().getNotes(), null, NoteFactory.createNoteContent(selectText, noteNavBar.getUrl()));
            noteNavBar.setMode(listType);
            noteNavBar.showNoteList(noteListRequest);
        } else if (listType == 4) {
            noteListRequest = new NoteListRequest(2, null, NoteFactory.createEmptyNote(noteName), NoteFactory.createNoteContent(selectText, noteNavBar.getUrl()));
            noteNavBar.setMode(listType);
            noteNavBar.showNoteList(noteListRequest);
        }
    }

    private void resetSelectedText() {
        selectText = "";
    }

    private void clearSelected() {
        noteWebView.clearSelection();
    }

    private boolean showGuide() {
        // The guide shows while NoteManager is enabled. Tapping its button removes the guide,
        // disables the flag so the guide does not appear again, and starts selection.
        if (NoteManager.getInstance().isEnabled()) {
            View guideView = View.inflate(this, R.layout.layout_web_browse_guide, null);
            guideView.findViewById(R.id.got_it_tv).setOnClickListener(v -> {
                rootViewRl.removeView(guideView);
                NoteManager.getInstance().setEnabled(false);
                selectFirstText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rootViewRl.addView(guideView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks web history first; only when the page cannot go back does the base
        // class handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && noteWebView.canGoBack()) {
            return WebViewHelper.goBackIfPossible(noteWebView);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }
}
