/*
 * Drives the recordings list screen, an activity built on a data-bound layout. initViews loads
 * recordings from a RecordingRepository and wires the RecyclerView adapter, the search field, the
 * select, share, delete and import controls, and a banner ad when consent and settings allow it.
 * Most views and the list live in static fields so the static helpers updateSelectedCount and
 * updateEmptyState can reach them; those helpers therefore only work after initViews has run.
 * Registrations are paired by lifecycle: the event bus in onStart and onStop, and the
 * "resetEditSearch" local receiver in initViews and onDestroy.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchBarBinding;
import app.recorder.listeners.FragmentActionClickListener;
import app.recorder.listeners.HideKeyboardOnDoneListener;
import app.recorder.listeners.RecordingAdapter;
import app.recorder.listeners.RecordingIdPredicate;
import app.recorder.listeners.ShareDeleteClickListener;
import app.recording.RecordingRepository;
import app.success.ActivityResultHandler;
import app.utils.AppSettings;

import com.nlbn.ads.util.AdHelper;
import com.nlbn.ads.util.AdManager;
import com.nlbn.ads.util.ConsentManager;
import com.reactlibrary.VoiceChangerModule;
import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import androidx.activity.result.contract.ActivityResultContracts;

import eventbus.BusEvent;
import eventbus.BusSubscriber;
import eventbus.EventBusCompanion;
import eventbus.EventBusHelper;
import eventbus.RecordingEvent;

import handlers.ImportClickListener;
import handlers.ResetSearchReceiver;

import app.filelist.FileViewState;

import banner.BannerRequestConfig;
import banner.BannerSize;

import watchers.SearchTextWatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.main.listeners.BaseBindingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import config.RemoteConfig;

public class FileViewFragmentYakin extends BaseBindingActivity<SearchBarBinding> implements BusSubscriber {

    /**
     * The list the adapter shows. initViews, areAllChecked and setAllChecked replace it with a
     * fresh list from the repository; only onEvent changes a single element in place.
     */
    public static List<Recording> recordings;
    public static ImageView doneIcon;
    public static AppCompatImageView closeSearchButton;
    public static EditText searchInput;
    public static ImageView checkIcon;
    public static RecordingAdapter adapter;
    public static RecyclerView recyclerView;
    public static TextView numberListText;
    public static TextView fileCountText;
    public static RelativeLayout listLayout, altLayout, emptyStateLayout;
    public static ImageView recentButton;
    public static ImageView shareButton,  deleteButton;
    public RelativeLayout searchBar;
    public static TextView topTitleText;
    public static LinearLayout topLayout;
    public LinearLayout importLayout;
    public RecordingRepository recordingRepository;
    /**
     * A second list loaded in initViews from the same repository, kept apart from recordings.
     */
    public static ArrayList<Recording> recordingSnapshot;
    public boolean adsShown = false;
    public boolean searchActive = false;
    public boolean selectionMode = false;
    public boolean initialized = false;
    public ProgressDialog progressDialog;
    public VoiceChangerModule voiceChanger = null;
    public final ArrayList pendingItems = new ArrayList();

    /**
     * Registered as a field initializer because an activity must register for results before it
     * starts. ActivityResultHandler receives what the launched activity returns.
     */
    public final ActivityResultLauncher importLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultHandler(this, 1)
            );

    /**
     * Receives the "resetEditSearch" local broadcast once initViews registers it.
     */
    public final ResetSearchReceiver resetSearchReceiver = new ResetSearchReceiver(this, 7);

    /**
     * Stores the list in the static field, which every instance of this class shares.
     */
    public FileViewFragmentYakin(List<Recording> recordingList, RecordingRepository recordRepository) {
        recordings = recordingList;
        this.recordingRepository = recordRepository;
    }

    /**
     * No-argument form that Android uses to create the activity. The list and repository are left
     * for initViews to set.
     */
    public FileViewFragmentYakin() {

    }
    /**
     * Counts recordings with isChecked set and shows the count in parentheses. For example, 5
     * recordings with 2 selected show "(2)". It does nothing when the list is null, but it needs
     * fileCountText from initViews.
     */
    public static void updateSelectedCount() {
        if (recordings != null) {
            int count = 0;
            for (int i = 0; i < recordings.size(); i++) {
                if (recordings.get(i).isChecked) {
                    count++;
                }
            }
            fileCountText.setText("(" + count + ")");
            Log.d("CountLog", "Count: " + count);
        }
    }

    /**
     * Switches between the list and the empty-state layout based on the adapter's item count. The
     * count label is written in both branches, so 0 items shows "(0)" with the list and the recent
     * button hidden.
     */
    public static void updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            numberListText.setText("(" + adapter.getItemCount() + ")");
            emptyStateLayout.setVisibility(View.GONE);
            recentButton.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            numberListText.setText("(" + adapter.getItemCount() + ")");
            if (adapter.getItemCount()<1){
                emptyStateLayout.setVisibility(View.VISIBLE);
            }
            recentButton.setVisibility(View.GONE);

        }
    }
    @Override
    public final SearchBarBinding inflateBinding(LayoutInflater inflater) {

        return DataBindingUtil.inflate(inflater, R.layout.fragment_listrecorder, null, false);
    }
    @Override
    public final void initViews() {
        Log.e("TAG", "onCreateView: 2");

        // The banner is requested only when consent allows ads and ads are enabled. Otherwise the
        // two ad container views are hidden so they leave no empty space.
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && AppSettings.adsEnabled) {
            BannerRequestConfig bannerRequestConfig = new BannerRequestConfig();
            bannerRequestConfig.adUnitId = getString(R.string.banner_all);
            bannerRequestConfig.size = BannerSize.Adaptive;
            // The remote-config value is a long cast to int and used as both the reload and the
            // fetch interval.
            bannerRequestConfig.reloadInterval = bannerRequestConfig.fetchInterval =  (int) RemoteConfig.getInstance().getLong("cb_fetch_interval");
            AdManager.getInstance().loadBanner(this, (ViewGroup) findViewById(R.id.banner), (ViewGroup) findViewById(R.id.shimmer), bannerRequestConfig);
        } else {
            ((SearchBarBinding) binding).view1.setVisibility(View.GONE);
            ((SearchBarBinding) binding).layout1.setVisibility(View.GONE);
        }


        recordingRepository = new RecordingRepository();
        // Paired with the unregister in onDestroy, so broadcasts stop reaching this activity once
        // it is destroyed.
        LocalBroadcastManager.getInstance(this).registerReceiver(resetSearchReceiver, new IntentFilter("resetEditSearch"));
        recyclerView = findViewById(R.id.rcvFav);
        LinearLayout fileTools = findViewById(R.id.bg_bottom_menu);
        numberListText = findViewById(R.id.number_list);
        listLayout = findViewById(R.id.layout_3);
        altLayout = findViewById(R.id.layout_4);
        emptyStateLayout = findViewById(R.id.sample_layout_2);
        recentButton = findViewById(R.id.btn_recent);
        checkIcon = findViewById(R.id.ic_check);
        doneIcon = findViewById(R.id.icDone);
        topTitleText = findViewById(R.id.tv_top);
        topLayout = findViewById(R.id.linear_top);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        fileCountText = findViewById(R.id.tv_number_file);
        searchInput = findViewById(R.id.et_search);
        closeSearchButton = findViewById(R.id.iv_close_search);
        // A separate repository instance is handed to the adapter and the list actions
        RecordingRepository repository = new RecordingRepository();
        // recordingSnapshot and recordings are two separate getAllRecordings results from the same
        // repository.
        recordingSnapshot = repository.getAllRecordings();
        recordings = repository.getAllRecordings();
        importLayout = findViewById(R.id.llListRecordImport);

        searchBar = findViewById(R.id.rl_search_bar);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(R.string.please_wait));
        this.progressDialog.setCancelable(false);
        findViewById(R.id.tvListRecorderImportSuccess).setBackgroundTintList(getColorStateList(R.color.color_blue));
        // The adapter gets the same repository instance as the share, done and delete listeners
        // below, so they all act on one repository object.
        adapter = new RecordingAdapter(recordings, this, new FileViewState(11,this,repository), repository);
        // The saved "layout_visibility" preference picks which of two layouts is shown. When
        // nothing was saved it defaults to true, which shows listLayout and hides altLayout.
        boolean visible = getSharedPreferences("your_pref_name", Activity.MODE_PRIVATE).getBoolean("layout_visibility", true);
        listLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        altLayout.setVisibility(visible ? View.GONE : View.VISIBLE);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // menuMode is set after the adapter is attached and followed by a full refresh, so every
        // row redraws in that mode.
        adapter.menuMode = true;
        adapter.notifyDataSetChanged();
        numberListText.setText("(" + adapter.getItemCount() + ")");

        doneIcon.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        topTitleText.setVisibility(View.VISIBLE);
        recentButton.setOnClickListener(new FragmentActionClickListener(this, 0));
        doneIcon.setOnClickListener(new ShareDeleteClickListener(this, repository, 0));
        checkIcon.setOnClickListener(new FragmentActionClickListener(this, 1));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 2));
        searchInput.setOnEditorActionListener(new HideKeyboardOnDoneListener(this));
        closeSearchButton.setOnClickListener(new FragmentActionClickListener(this, 2));
        importLayout.setOnClickListener(new ImportClickListener(this, 7));
        shareButton.setOnClickListener(new ShareDeleteClickListener(this, repository, 1));
        ((SearchBarBinding) binding).imgBack.setOnClickListener(new FragmentActionClickListener(this, 3));
        deleteButton.setOnClickListener(new ShareDeleteClickListener(this, repository, 2));

        // Runs last so the empty-state check sees the adapter after it has been filled.
        updateEmptyState();


    }

    /**
     * Reloads the list from the repository and returns true only if every recording is checked; an
     * empty list gives true. As a side effect it replaces the static recordings list.
     */
    public final boolean areAllChecked() {
        recordings = recordingRepository.getAllRecordings();
        boolean allChecked = true;
        for (int i = 0; i < recordings.size(); i++) {
            if (!recordings.get(i).isChecked) {
                allChecked = false;
            }
        }
        return allChecked;
    }

    /**
     * For each recording, passes its id and the flag to the repository's setFavorite. It then
     * reloads all recordings and hands the fresh list to the adapter, so rows change only through
     * this reload. A null list skips everything.
     */
    public final void setAllChecked(boolean all) {
        if (recordings != null) {
            for (int i = 0; i < recordings.size(); i++) {
                recordingRepository.setFavorite(recordings.get(i).getId(), all);
            }
            ArrayList<Recording> recordingList = recordingRepository.getAllRecordings();
            recordings = recordingList;
            adapter.replaceRecordings(recordingList);
            adapter.notifyDataSetChanged();
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        recordingRepository.deleteAll();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetSearchReceiver);
    }

    /**
     * A sticky subscription on the main thread, so an event posted before onStart registered the
     * activity is still delivered at registration.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(@NonNull BusEvent busEvent) {
        if (busEvent instanceof RecordingEvent) {
            // Finds the first index whose recording matches the event according to
            // RecordingIdPredicate, puts the event's recording there and passes the list to the
            // adapter. If no index matches, the list is unchanged, but the search is still cleared
            // below.
            IntStream.range(0, recordings.size())
                    .filter(new RecordingIdPredicate(busEvent))
                    .findFirst().ifPresent(value -> {
                        recordings.set(value, ((RecordingEvent) busEvent).recording);
                        adapter.replaceRecordings(recordings);
                    });
            ((SearchBarBinding) binding).etSearch.setText("");
            ((SearchBarBinding) binding).etSearch.clearFocus();
            closeSearchButton.setVisibility(View.GONE);
            EventBusCompanion.getInstance();
            // Removing the sticky event stops it from being delivered again the next time onStart
            // registers this activity.
            EventBusHelper.removeStickyEvent(busEvent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, taking this activity off the ad helper's ignored list.
        AdHelper.getInstance().removeIgnoredActivity(FileViewFragmentYakin.class);
    }
    @Override
    public final void onStart() {
        super.onStart();
        EventBusCompanion.getInstance();
        // Paired with the unregister in onStop, so bus events arrive only while the activity is
        // started.
        EventBusHelper.register(this);
    }


    @Override
    public final void onStop() {
        super.onStop();
        EventBusCompanion.getInstance();
        EventBusHelper.unregister(this);
    }

}
