package it.xabaras.android.bin2text;

import static it.xabaras.android.bin2text.MainActivityTest.launch;
import static it.xabaras.android.bin2text.MainActivityTest.tab;
import static it.xabaras.android.bin2text.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodecTabsTest {
    private MainActivity activity;
    private View view;

    @Before
    public void setUp() {
        activity = launch();
        view = tab(activity, "encode");
    }

    private void decodeTab() {
        tap(activity, R.id.action_decode);
        view = tab(activity, "decode");
    }

    private void type(String text) {
        ((TextView) view.findViewById(R.id.txtInput)).setText(text);
    }

    private void click(int id) {
        view.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String output() {
        return text(R.id.txtOutput);
    }

    private String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void encodesInTheChosenBaseAndReconvertsOnTap() {
        type("Jo");
        click(R.id.btnExec);
        assertEquals("01001010 01101111", output());
        click(R.id.radio_oct);
        assertEquals("112 157", output());
        click(R.id.radio_hex);
        assertEquals("4A 6F", output());
    }

    @Test
    public void encodeShowsDialogsForEmptyAndRefusedInput() {
        click(R.id.btnExec);
        assertEquals(activity.getString(R.string.msgNoInputText), dialogMessage());
        type("Jo");
        click(R.id.btnExec);
        type("5€");
        click(R.id.btnExec);
        assertEquals("The character '€' can't be converted: only codes 0 to 255 are allowed.", dialogMessage());
        assertEquals("", output());
    }

    @Test
    public void decodesWithAutoDetectionInBinaryOctalHexOrder() {
        decodeTab();
        type("01001010 01101111");
        click(R.id.btnExec);
        assertEquals("Jo", output());
        type("112 157");
        click(R.id.btnExec);
        assertEquals("Jo", output());
        type("4a\n6F");
        click(R.id.btnExec);
        assertEquals("Jo", output());
        type("110");
        click(R.id.btnExec);
        assertEquals("\u0006", output());
    }

    @Test
    public void decodesInTheChosenBaseAndShowsDialogsForEmptyAndRefusedInput() {
        decodeTab();
        click(R.id.btnExec);
        assertEquals("You must put some text inside input textbox!", dialogMessage());
        type("110 151");
        click(R.id.radio_oct);
        assertEquals("Hi", output());
        click(R.id.radio_bin);
        assertEquals("'151' is not a base 2 number.", dialogMessage());
        assertEquals("", output());
    }

    @Test
    public void recreationKeepsOneFragmentPerTabAndEachChosenBase() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = tab(activity, "encode");
        click(R.id.radio_oct);
        decodeTab();
        click(R.id.radio_hex);
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        view = tab(activity, "encode");
        type("A");
        click(R.id.btnExec);
        assertEquals("101", output());
        decodeTab();
        type("41");
        click(R.id.btnExec);
        assertEquals("A", output());
    }

    @Test
    public void resetClearsBothFieldsKeepingTheBase() {
        type("Jo");
        click(R.id.radio_hex);
        click(R.id.btnReset);
        assertEquals("", text(R.id.txtInput));
        assertEquals("", output());
        type("J");
        click(R.id.btnExec);
        assertEquals("4A", output());
        decodeTab();
        type("4A");
        click(R.id.btnExec);
        click(R.id.btnReset);
        assertEquals("", text(R.id.txtInput));
        assertEquals("", output());
    }

    @Test
    public void copyPutsOutputOnClipboardOnEitherTab() {
        click(R.id.btnCopy);
        assertEquals(activity.getString(R.string.msgNoCopiableText), ShadowToast.getTextOfLatestToast());
        type("J");
        click(R.id.btnExec);
        click(R.id.btnCopy);
        assertEquals("01001010", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.msgTextCopied), ShadowToast.getTextOfLatestToast());
        decodeTab();
        type("4F");
        click(R.id.btnExec);
        click(R.id.btnCopy);
        assertEquals("O", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pastePutsClipboardTextIntoInputOnEitherTab() {
        click(R.id.btnPaste);
        assertEquals(activity.getString(R.string.msgNoPasteableText), ShadowToast.getTextOfLatestToast());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "48 69"));
        click(R.id.btnPaste);
        assertEquals("48 69", text(R.id.txtInput));
        decodeTab();
        click(R.id.btnPaste);
        assertEquals("48 69", text(R.id.txtInput));
    }

    @Test
    public void sendSharesOutputThroughChooser() {
        click(R.id.btnSend);
        assertEquals(activity.getString(R.string.msgNoOutputText), dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        type("J");
        click(R.id.btnExec);
        click(R.id.btnSend);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.txtShare), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("01001010", send.getStringExtra(Intent.EXTRA_TEXT));
        decodeTab();
        assertEquals(View.GONE, view.findViewById(R.id.btnSend).getVisibility());
    }
}
