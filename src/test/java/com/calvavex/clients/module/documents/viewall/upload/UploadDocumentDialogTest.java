/*
 * Tests uploading a file from the device. "Upload new document" opens a sheet, "Upload a file"
 * starts a chooser for a result, and the test answers it with a content URI served by PickedFiles.
 * The name dialog is prefilled with the picked name minus its last extension and refuses an empty
 * name. The upload keeps the original extension after the name given, and a file reported over 50
 * MiB gets a "File too large" dialog with nothing uploaded. PickedFiles.size is static state
 * shared with the provider: setUp resets it, and a test may raise it to fake a large file. The
 * name and size come from the provider's query, the bytes from the shadow content resolver.
 */
package com.calvavex.clients.module.documents.viewall.upload;

import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.openDocuments;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.shown;
import static com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragmentTest.waitFor;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** Uploading a document the client picks from the device's files, named as the client likes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UploadDocumentDialogTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        // -1 makes the provider report the real content length; being static, the value must be
        // reset before each test.
        PickedFiles.size = -1;
        // Registers the provider under the "picked.files" authority that pickFile's URIs use.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void aPickedFileIsUploadedUnderTheNameGivenAndListed() throws Exception {
        DashboardActivity dashboard = openDocuments(portal);

        pickFile(dashboard, "scan.pdf");
        // The latest dialog after picking is the rename dialog.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.inputEditText);
        // "scan.pdf" is prefilled as "scan".
        assertEquals("scan", name.getText().toString());
        // An empty name is refused and the dialog stays open.
        name.setText("");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any posted dismissal run before the dialog is checked.
        idle();
        assertTrue(rename.isShowing());
        // String.valueOf turns a missing error into "null", so the comparison fails instead of
        // throwing.
        assertEquals("Enter a name", String.valueOf(((TextInputLayout) rename.findViewById(R.id.inputLayout)).getError()));
        name.setText("Insurance card");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(dashboard).contains("Insurance card"));

        assertFalse(rename.isShowing());
        // The name given gets the picked file's ".pdf" back.
        assertEquals(List.of("Insurance card.pdf"), portal.uploadedDocumentNames(clientId));
        assertTrue(shown(dashboard).toString(), shown(dashboard).contains("Insurance card"));
        assertFalse(shown(dashboard).toString(), shown(dashboard).contains("No uploaded documents"));
    }

    @Test
    public void aNameWithDotsKeepsAllButTheExtension() throws Exception {
        DashboardActivity dashboard = openDocuments(portal);

        // Only the last extension is dropped, so "scan.front.pdf" is prefilled as "scan.front".
        pickFile(dashboard, "scan.front.pdf");
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("scan.front", ((EditText) rename.findViewById(R.id.inputEditText)).getText().toString());
        // Accepts the prefilled name unchanged.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(dashboard).contains("scan.front"));

        assertEquals(List.of("scan.front.pdf"), portal.uploadedDocumentNames(clientId));
    }

    @Test
    public void aFileOverFiftyMegabytesIsNotUploaded() throws Exception {
        DashboardActivity dashboard = openDocuments(portal);
        // 50 * 1024 * 1024 + 1 is 52,428,801, one byte over 50 MiB. The real content is far
        // smaller, so the refusal rests on the size the query reports.
        PickedFiles.size = 50L * 1024 * 1024 + 1;

        pickFile(dashboard, "video.mp4");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(ScreenText.ofDialog(dialog).toString(), ScreenText.ofDialog(dialog).contains("File too large"));
        // Refused before any upload reaches the portal.
        assertTrue(portal.uploadedDocumentNames(clientId).isEmpty());
    }

    /** Taps "Upload new document", then "Upload a file", and picks [fileName] in the file picker. */
    private static void pickFile(DashboardActivity dashboard, String fileName) {
        ScreenText.click(dashboard, "Upload new document");
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "Upload a file");
        idle();
        // The picker was started for a result, and its intent must be a chooser.
        ShadowActivity.IntentForResult picker = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // The last path segment is the name the provider reports as DISPLAY_NAME.
        Uri uri = Uri.parse("content://picked.files/" + fileName);
        // Reading the URI's stream goes through the shadow resolver and yields the PDF text as
        // bytes.
        shadowOf(dashboard.getContentResolver()).registerInputStream(uri,
                new java.io.ByteArrayInputStream(PickedFiles.content().getBytes(StandardCharsets.US_ASCII)));
        Intent picked = new Intent().setData(uri);
        // Delivers RESULT_OK with the picked URI as data, matched to the intent the activity
        // started.
        shadowOf(dashboard).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        idle();
    }

    /**
     * Depth-first search that clicks the first TextView showing the text. performClick returns
     * false when no click listener ran, and then the search goes on.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The device's files as the picker hands them out: a PDF's bytes under the picked name. */
    public static final class PickedFiles extends ContentProvider {
        /**
         * A negative value means "report the content's length".
         */
        static long size;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The two OpenableColumns give the picked file's name and size; one row is returned
            // whatever the projection.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // With size at -1 the stub content's 32 characters are reported; otherwise the set
            // size, as a long.
            cursor.addRow(new Object[] {uri.getLastPathSegment(), size >= 0 ? size : content().length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PDF, including "video.mp4".
            return "application/pdf";
        }

        private static String content() {
            // ASCII only, so its length equals its byte count in US-ASCII.
            return "%PDF-1.4\n% a scanned card\n%%EOF\n";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
