/*
 * Robolectric tests of the sound screens: the tab bar and service start of MainActivity, the sound
 * grid and its empty state, the carousel and detail page, playback, the edit wizard and deletion.
 * Before each test TestHost mounts storage, and mainWithSamples runs SplashActivity first, after
 * which the tests expect five sounds in SoundDAO with their files in TestHost.APP_DIR. Navigation
 * always goes through shown, which drains the main looper so click-triggered fragment changes take
 * effect before the fragment in HomeFramLayout is read.
 */
package com.lanrevan.hearingaide.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevan.hearingaide.R;
import com.lanrevan.hearingaide.TestHost;
import com.lanrevan.hearingaide.activities.BackgroundRecoderService;
import com.lanrevan.hearingaide.activities.MainActivity;
import com.lanrevan.hearingaide.activities.SplashActivity;
import com.lanrevan.hearingaide.buisnesobjects.SoundItem;
import com.lanrevan.hearingaide.database.SoundDAO;
import com.lanrevan.hearingaide.utilities.KUtil;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

    private Application app;

    @Before
    public void setUp() {
        // Storage is mounted before any activity runs, since the tests check sound files on disk.
        TestHost.mountStorage();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Drains pending main-looper work first; without it the fragment from the latest click may not
     * yet be in HomeFramLayout.
     */
    private static Fragment shown(MainActivity activity) {
        idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.HomeFramLayout);
    }

    /**
     * SplashActivity must run before MainActivity; the tests expect five sounds afterwards, with
     * Ambulance first, Fire Alarm Beeps second and Police Siren fourth.
     */
    private static MainActivity mainWithSamples() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainShowsHomeStartsTheServiceOnceAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home shows AnimationFragment and the first launch starts the service and stores "true".
        assertTrue(shown(activity) instanceof AnimationFragment);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundRecoderService.class.getName(), service.getComponent().getClassName());
        assertEquals("true", KUtil.gettSharedPreference(app, "service"));

        activity.findViewById(R.id.btn2).performClick();
        assertTrue(shown(activity) instanceof RecordFragment);
        activity.findViewById(R.id.btn3).performClick();
        assertTrue(shown(activity) instanceof SettingFragment);
        activity.findViewById(R.id.btn1).performClick();
        assertTrue(shown(activity) instanceof GridFragment);

        // Clearing the first launch's start means a null next service proves the second launch,
        // with "service" stored as "false", started none.
        shadowOf(app).clearStartedServices();
        KUtil.setSharedPreference(app, "service", "false");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void emptyGridShowsTheEmptyText() {
        // No SplashActivity here, so the database holds no sounds and the grid must show its empty
        // text.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn1).performClick();
        View grid = shown(activity).getView();
        TextView empty = grid.findViewById(android.R.id.empty);
        assertEquals(0, ((GridView) grid.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.emptyString), empty.getText().toString());
    }

    @Test
    public void gridComingBackShowsSoundsChangedMeanwhile() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.btn1).performClick();
        GridView grid = shown(main.get()).getView().findViewById(R.id.gridView1);
        // The row is deleted while the activity is paused; on resume the grid taken earlier must
        // reload, going from 5 items to 4, with the former second sound now first.
        main.pause();
        SoundDAO dao = new SoundDAO(app);
        // Removes the first row returned by selectAllFilesFromDB, by its id.
        dao.deleteFromDB(dao.selectAllFilesFromDB().get(0).getId());
        main.resume();
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Fire Alarm Beeps", ((SoundItem) grid.getAdapter().getItem(0)).getFileName());
    }

    /** Grid, carousel at the tapped position, then the detail page of the sound tapped there. */
    private CarouselItemViewFragment openDetail(MainActivity activity, int position) {
        activity.findViewById(R.id.btn1).performClick();
        GridView grid = shown(activity).getView().findViewById(R.id.gridView1);
        // Clicks with a null view and the position also passed as the id; the carousel is expected
        // to open already selected at that position.
        grid.performItemClick(null, position, position);
        Gallery carousel = shown(activity).getView().findViewById(R.id.fancyCoverFlow);
        assertEquals(position, carousel.getSelectedItemPosition());
        carousel.performItemClick(null, position, position);
        return (CarouselItemViewFragment) shown(activity);
    }

    @Test
    public void gridShowsEachSoundAndTapsLeadThroughTheCarouselToItsDetail() {
        MainActivity activity = mainWithSamples();
        List<SoundItem> sounds = new SoundDAO(app).selectAllFilesFromDB();
        activity.findViewById(R.id.btn1).performClick();
        GridView grid = shown(activity).getView().findViewById(R.id.gridView1);
        assertEquals(5, grid.getAdapter().getCount());
        // Builds cell 3 afresh through the adapter and checks its image came from the police
        // drawable.
        ImageView cell = grid.getAdapter().getView(3, null, grid).findViewById(R.id.gridViewImage);
        assertEquals(R.drawable.police, shadowOf(cell.getDrawable()).getCreatedFromResId());

        CarouselItemViewFragment detail = openDetail(activity, 3);
        View page = detail.getView();
        assertEquals(sounds.get(3).getFileName(), ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(sounds.get(3).getFileDescription(),
                ((TextView) page.findViewById(R.id.txt_details)).getText().toString());
        // Popping the back stack must return to the carousel, so the detail page is expected to be
        // added to the back stack.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(shown(activity) instanceof CarouselFragment);
    }

    @Test
    public void playPlaysTheSoundsFile() {
        MainActivity activity = mainWithSamples();
        String path = new File(TestHost.APP_DIR, "Ambulance.wav").getPath();
        // Registers the file with ShadowMediaPlayer, 3500 ms long with no preparation delay, so
        // the shadow player can prepare and play that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3500, 0));
        CarouselItemViewFragment detail = openDetail(activity, 0);
        detail.getView().findViewById(R.id.btn_play).performClick();
        // Reads the fragment's mediaPlayer field directly to check which file it was given and
        // that it is playing.
        assertEquals(DataSource.toDataSource(path), shadowOf(detail.mediaPlayer).getDataSource());
        assertTrue(detail.mediaPlayer.isPlaying());
    }

    @Test
    public void editWizardRenamesTheFileAndTheRow() {
        MainActivity activity = mainWithSamples();
        // Position 3 is Police Siren, whose current name the wizard's first step must prefill.
        CarouselItemViewFragment detail = openDetail(activity, 3);
        detail.getView().findViewById(R.id.btn_edit).performClick();
        Dialog wizard = ShadowDialog.getLatestDialog();
        EditText name = wizard.findViewById(R.id.edittext_dialog_one);
        assertEquals("Police Siren", name.getText().toString());

        // An empty name must set the DialogoneError error and keep the wizard on step one.
        name.setText("");
        wizard.findViewById(R.id.nextButton).performClick();
        assertEquals(app.getString(R.string.DialogoneError), name.getError().toString());
        assertTrue(wizard.findViewById(R.id.dailog_one).isShown());

        name.setText("Siren Two");
        wizard.findViewById(R.id.nextButton).performClick();
        assertTrue(wizard.findViewById(R.id.dailog_two).isShown());
        ((EditText) wizard.findViewById(R.id.edittext_dialog_two)).setText("Two tones");
        // Going back to step one and forward twice must reach step three while keeping the
        // description typed on step two.
        wizard.findViewById(R.id.backButton).performClick();
        wizard.findViewById(R.id.nextButton).performClick();
        wizard.findViewById(R.id.nextButton).performClick();
        assertTrue(wizard.findViewById(R.id.dailog_three).isShown());
        GridView icons = wizard.findViewById(R.id.grid_icon);
        // Icon position 1 is expected to store R.drawable.icon_02 as the image resource.
        icons.performItemClick(null, 1, 1);
        wizard.findViewById(R.id.doneButton).performClick();

        // Done must rename the file on disk and update the row, which stays fourth, with the new
        // name, description and icon, then return to the carousel.
        assertFalse(new File(TestHost.APP_DIR, "Police Siren.wav").exists());
        assertTrue(new File(TestHost.APP_DIR, "Siren Two.wav").exists());
        SoundItem renamed = new SoundDAO(app).selectAllFilesFromDB().get(3);
        assertEquals("Siren Two", renamed.getFileName());
        assertEquals("Two tones", renamed.getFileDescription());
        assertEquals(R.drawable.icon_02, renamed.getImageResource());
        assertTrue(shown(activity) instanceof CarouselFragment);
    }

    @Test
    public void deleteConfirmedRemovesTheRowAndTheFile() {
        MainActivity activity = mainWithSamples();
        CarouselItemViewFragment detail = openDetail(activity, 0);
        detail.getView().findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with the positive button; draining the looper lets the work it posts finish
        // before the checks.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();

        // Deleting Ambulance removes its file and its row, leaving four sounds with Fire Alarm
        // Beeps first.
        assertFalse(new File(TestHost.APP_DIR, "Ambulance.wav").exists());
        List<SoundItem> left = new SoundDAO(app).selectAllFilesFromDB();
        assertEquals(4, left.size());
        assertEquals("Fire Alarm Beeps", left.get(0).getFileName());
    }
}
