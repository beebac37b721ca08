/*
 * Drives the drive browser screen under Robolectric through three kinds of drive: a local folder,
 * a WebDAV server on loopback, and an ALISTWEB drive added from a dialog that survives recreation.
 * Each test saves or adds a drive, clicks rows through the RecyclerView, and checks the adapter's
 * data, the title, started intents and stored settings. The database is wiped before and after
 * each test so drives never carry over.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.github.tvbox.keshimax.R;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.bean.VodInfo;
import com.lorretec.AppDataManager;
import com.lorretec.DriveUtils;
import com.lorretec.VodHistoryUtils;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DriveActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    @After
    public void noDrives() {
        // the app's database outlives a single test
        AppDataManager.getInstance().database.clearAllTables();
    }

    /**
     * Reads the names straight from the adapter data. The header row on top has a null name, which
     * is why the expected lists start with null.
     */
    private static List<String> names(DriveActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object o : activity.adapter.data) {
            names.add(((DriveFolderFile) o).name);
        }
        return names;
    }

    /**
     * The grid is measured and laid out by hand at 1280x720, because
     * findViewHolderForAdapterPosition only finds rows that are laid out. Idling afterwards runs
     * the work the click posted.
     */
    private static void clickRow(DriveActivity activity, int position) {
        activity.mGridView.measure(1280, 720);
        activity.mGridView.layout(0, 0, 1280, 720);
        activity.mGridView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void localDriveListsSortedFilesOpensFolderAndPlaysMedia() throws Exception {
        File root = tmp.newFolder("movies");
        new File(root, "b.mp4").createNewFile();
        new File(root, "a.txt").createNewFile();
        File sub = new File(root, "sub");
        sub.mkdir();
        new File(sub, "c.mkv").createNewFile();
        // Saves the folder as a local drive before the activity starts, so the first list shows
        // just this one drive.
        VodHistoryUtils.saveConfig(root.getAbsolutePath() + "/", DriveUtils.DriveType.LOCAL, null);

        DriveActivity activity = Robolectric.buildActivity(DriveActivity.class).setup().get();
        assertEquals(1, activity.adapter.data.size());

        // Opening the drive lists its folder: the header first, then entries by name ascending.
        clickRow(activity, 0);
        List<String> listed = names(activity);
        assertEquals(java.util.Arrays.asList(null, "a.txt", "b.mp4", "sub"), listed);
        // Sort turns to names descending; the header stays on top
        activity.findViewById(R.id.btnSort).performClick();
        assertEquals(java.util.Arrays.asList(null, "sub", "b.mp4", "a.txt"), names(activity));

        // After the descending sort, row 1 is sub, so this click opens the subfolder.
        clickRow(activity, 1);
        assertEquals(java.util.Arrays.asList(null, "c.mkv"), names(activity));
        assertTrue(activity.txtTitle.getText().toString().endsWith("/sub"));

        // With auto save on, clicking c.mkv must start PlayActivity with the file's absolute path
        // as the VodInfo id and put that entry first in history.
        activity.findViewById(R.id.btnAutoSave).performClick();
        assertTrue(Hawk.get("drive_auto_save", false));
        clickRow(activity, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        VodInfo info = (VodInfo) play.getSerializableExtra("VodInfo");
        assertEquals(new File(sub, "c.mkv").getAbsolutePath(), info.id);
        assertEquals(info.id, VodHistoryUtils.getHistory(10).get(0).id);

        // " . . " goes up, then Back leaves the drive for the drive list
        clickRow(activity, 0);
        // Back in the root folder, the header plus a.txt, b.mp4 and sub make 4 rows.
        assertEquals(4, activity.adapter.data.size());
        activity.onBackPressed();
        assertEquals(1, activity.adapter.data.size());
        assertTrue(((DriveFolderFile) activity.adapter.data.get(0)).isDrive());
    }

    @Test
    public void webDavDriveWithALoginIsAddedListedPlayedAndRemovedInDeleteMode() throws Exception {
        // a WebDAV server on loopback that answers only the login u:p
        String xml = "<D:multistatus xmlns:D=\"DAV:\"><D:response><D:href>/dav/movies/</D:href><D:resourcetype><D:collection/></D:resourcetype></D:response>"
                + "<D:response><D:href>/dav/movies/a.wav</D:href><D:getlastmodified>Mon, 01 Jan 2024 00:00:00 GMT</D:getlastmodified></D:response></D:multistatus>";
        // Set from the server thread by the first request that carries the login and is not a
        // PROPFIND, which is the file fetch made by the player.
        AtomicBoolean played = new AtomicBoolean();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // A request counts as logged in only with exactly this Basic header; any other request
            // gets 401 with no body.
            boolean login = "Basic dTpw".equals(ex.getRequestHeaders().getFirst("Authorization"));
            boolean list = "PROPFIND".equals(ex.getRequestMethod());
            played.compareAndSet(false, login && !list);
            byte[] body = !login ? new byte[0] : list ? xml.getBytes(StandardCharsets.UTF_8) : PlayActivityTest.wav();
            // A length of -1 tells HttpServer there is no body; 207 is the WebDAV multi-status
            // answer to PROPFIND.
            ex.sendResponseHeaders(!login ? 401 : list ? 207 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            DriveActivity activity = Robolectric.buildActivity(DriveActivity.class).setup().get();
            activity.findViewById(R.id.btnAddServer).performClick();
            AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 1 of the add-server choice opens the WebDAV dialog, as the drive type checked
            // below confirms.
            shadowOf(choice.getListView()).performItemClick(1);
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etName)).setText("nas");
            ((EditText) dialog.findViewById(R.id.etUrl)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/dav");
            ((EditText) dialog.findViewById(R.id.etInitPath)).setText("/movies/");
            ((EditText) dialog.findViewById(R.id.etUsername)).setText("u");
            ((EditText) dialog.findViewById(R.id.etPassword)).setText("p");
            dialog.findViewById(R.id.btnConfirm).performClick();
            idle();
            DriveFolderFile drive = (DriveFolderFile) activity.adapter.data.get(0);
            assertEquals(DriveUtils.DriveType.WEBDAV, drive.getDriveType());
            // The /movies/ entered in the dialog is stored as movies, without its slashes.
            assertEquals("movies", drive.getConfig().get("initPath").getAsString());

            clickRow(activity, 0);
            // The listing arrives asynchronously, so the test waits until a.wav appears.
            PlayActivityTest.await(() -> names(activity).contains("a.wav"));
            clickRow(activity, 1);
            Intent play = shadowOf(activity).getNextStartedActivity();
            // A PlayActivity built from the captured intent must fetch the file with the login,
            // which sets played.
            Robolectric.buildActivity(PlayActivity.class, play).setup();
            PlayActivityTest.await(played::get);

            activity.onBackPressed();
            // Remove puts the rows into delete mode, and a click on the drive row then deletes
            // that drive.
            activity.findViewById(R.id.btnRemoveServer).performClick();
            assertTrue(((DriveFolderFile) activity.adapter.data.get(0)).isDelMode);
            clickRow(activity, 0);
            assertTrue(activity.adapter.data.isEmpty());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anAlistDriveDialogComesBackWhenTheScreenIsMadeAgainAndAddsTheDrive() {
        ActivityController<DriveActivity> controller = Robolectric.buildActivity(DriveActivity.class).setup();
        controller.get().findViewById(R.id.btnAddServer).performClick();
        // Item 2 of the add-server choice opens the ALISTWEB dialog.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        idle();
        // recreate destroys and rebuilds the activity. The dialog must come back as a
        // DialogFragment restored by the fragment manager, here its first fragment.
        DriveActivity activity = controller.recreate().get();
        idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).requireView();
        ((EditText) dialog.findViewById(R.id.etName)).setText("alist");
        ((EditText) dialog.findViewById(R.id.etUrl)).setText("http://127.0.0.1:5244");
        dialog.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals(DriveUtils.DriveType.ALISTWEB, ((DriveFolderFile) activity.adapter.data.get(0)).getDriveType());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
