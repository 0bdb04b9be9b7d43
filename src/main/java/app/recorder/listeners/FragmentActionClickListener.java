/*
 * Handles clicks on the recordings screen, with the behaviour chosen by the action number given at
 * construction. Action 0 enters selection mode. It swaps the normal header for the selection
 * header, sets the select-all icon and the fragment's adsShown flag from whether every item is
 * checked, and switches the adapter from menu mode to checkbox mode. Action 1 toggles select-all,
 * action 2 clears and closes the search, and any other value calls AdLauncher.launch with the
 * fragment. Every branch works on static views and the static adapter of FileViewFragmentYakin, so
 * those must already exist.
 */
package app.recorder.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

import app.databinding.SearchBarBinding;
import app.utils.AdLauncher;
import app.utils.AppSettings;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final FileViewFragmentYakin fragment;
    public final int action;

    public FragmentActionClickListener(FileViewFragmentYakin fragment, int action) {
        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        FileViewFragmentYakin fragment = this.fragment;
        switch (this.action) {
            case 0: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();
                FileViewFragmentYakin.doneIcon.setVisibility(View.VISIBLE);
                ((SearchBarBinding) fragment.binding).imgBack.setVisibility(View.GONE);
                FileViewFragmentYakin.topLayout.setVisibility(View.VISIBLE);
                FileViewFragmentYakin.topTitleText.setVisibility(View.GONE);
                FileViewFragmentYakin.listLayout.setVisibility(View.GONE);
                FileViewFragmentYakin.altLayout.setVisibility(View.VISIBLE);
                fragment.importLayout.setVisibility(View.GONE);
                fragment.searchBar.setVisibility(View.GONE);
                // adsShown here records whether all rows are checked, and action 1 later flips it.
                // The icon and the flag are set together so that the first toggle starts from the
                // state the user sees.
                if (fragment.areAllChecked()) {
                    AppSettings.instance.getClass();
                    if (AppSettings.isBlueTheme) {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_check_done_small_blue);
                    } else {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_check_done_small);
                    }
                    fragment.adsShown = true;
                } else {
                    AppSettings.instance.getClass();
                    if (AppSettings.isBlueTheme) {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_unselect_blue);
                    } else {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_uncheck);
                    }
                    fragment.adsShown = false;
                }

                FileViewFragmentYakin.updateSelectedCount();
                RecordingAdapter adapter = FileViewFragmentYakin.adapter;
                // selectionMode true with menuMode false makes each bound row show its check icon,
                // hide its menu and send row clicks to RecordingActionClickListener, as decided in
                // RecordingAdapter.onBindViewHolder.
                adapter.selectionMode = true;
                adapter.notifyDataSetChanged();
                RecordingAdapter sameAdapter = FileViewFragmentYakin.adapter;
                sameAdapter.menuMode = false;
                sameAdapter.notifyDataSetChanged();
                return;
            }
            case 1:
                // The flag is flipped first, so the icon and setAllChecked below both use the new
                // value. For example, with every row checked the flag goes from true to false,
                // every item is unchecked and the empty icon is shown.
                fragment.adsShown = !fragment.adsShown;
                if (fragment.adsShown) {
                    AppSettings.instance.getClass();
                    if (AppSettings.isBlueTheme) {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_check_done_small_blue);
                    } else {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_check_done_small);
                    }
                } else {
                    AppSettings.instance.getClass();
                    if (AppSettings.isBlueTheme) {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_unselect_blue);
                    } else {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_uncheck);
                    }
                }

                // Items are checked or unchecked before the count is refreshed, and the adapter
                // redraws last so every row shows its new check icon.
                fragment.setAllChecked(fragment.adsShown);
                FileViewFragmentYakin.updateSelectedCount();
                FileViewFragmentYakin.adapter.notifyDataSetChanged();
                return;
            case 2: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();
                // The text is cleared, focus dropped and the keyboard hidden before the adapter
                // reloads every recording from the repository.
                FileViewFragmentYakin.searchInput.setText("");
                FileViewFragmentYakin.searchInput.clearFocus();
                FileViewFragmentYakin.closeSearchButton.setVisibility(View.GONE);
                // The keyboard is hidden using the search field's window token; the system service
                // is fetched from the fragment object itself.
                InputMethodManager imm = (InputMethodManager) fragment.getSystemService("input_method");
                imm.hideSoftInputFromWindow(FileViewFragmentYakin.searchInput.getWindowToken(), 0);

                FileViewFragmentYakin.adapter.reloadRecordings();
                return;
            }
            default: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();
                AppSettings.instance.getClass();
                // Any action number other than 0, 1 or 2 ends up here.
                AdLauncher.launch(fragment, fragment, null);
                return;
            }
        }

    }
}
