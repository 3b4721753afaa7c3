/*
 * Turns readable text into binary, octal or hexadecimal digit text, inside a fragment that shares
 * the tabbed_codec layout with the decode side. onViewCreated relabels and wires the views, hides
 * the Auto radio button and preselects Bin, so there is always an explicit base. The exec button
 * and the radio buttons both call performConversion, which reads txtSelectedEncoding to pick a
 * CoDec encoder and writes the result to the output view. The output can then be copied to the
 * clipboard or handed to other apps through a share chooser, and paste fills the input from the
 * clipboard.
 */
package it.xabaras.android.bin2text;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import it.xabaras.android.bin2text.codec.CoDec;
import it.xabaras.android.bin2text.exception.WrongInputException;

public class EncodeFragment extends Fragment {
    private EditText txtInput;
    private TextView txtOutput;

    private Button btnExec;
    private Button btnReset;
    private Button btnSend;
    private Button btnCopy;
    private Button btnPaste;

    private RadioButton rbAuto;
    private RadioButton rbBin;
    private RadioButton rbOct;
    private RadioButton rbHex;
    /**
     * Label of the checked base; only bin, oct and hex, in any case, produce output, because this
     * side has no automatic mode.
     */
    private String txtSelectedEncoding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tabbed_codec, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //TextInput
        txtInput = view.findViewById(R.id.txtInput);
        // The hint, and the exec label below, replace the shared layout's texts with the encoding
        // wording.
        txtInput.setHint(R.string.txtEncodeHint);

        txtOutput = view.findViewById(R.id.txtOutput);

        btnExec = view.findViewById(R.id.btnExec);
        btnExec.setText(getString(R.string.txtEncode));
        btnExec.setOnClickListener(mExec);

        btnReset = view.findViewById(R.id.btnReset);
        btnReset.setOnClickListener(mReset);

        btnSend = view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(mSend);

        btnCopy = view.findViewById(R.id.btnCopy);
        btnCopy.setText(getString(R.string.txtCopy));
        btnCopy.setOnClickListener(mCopy);

        btnPaste = view.findViewById(R.id.btnPaste);
        btnPaste.setText(getString(R.string.txtPaste));
        btnPaste.setOnClickListener(mPaste);

        rbAuto = view.findViewById(R.id.radio_auto);
        // Encoding has no automatic base, so the Auto choice is hidden; it keeps the listener, but
        // a GONE view cannot be tapped.
        rbAuto.setVisibility(View.GONE);
        rbAuto.setOnClickListener(radio_listener);

        rbBin = view.findViewById(R.id.radio_bin);
        rbBin.setOnClickListener(radio_listener);
        // setChecked does not fire the click listener, so the next line sets txtSelectedEncoding
        // by hand to match the preselected Bin button.
        rbBin.setChecked(true);
        txtSelectedEncoding = "Bin";

        rbOct = view.findViewById(R.id.radio_oct);
        rbOct.setOnClickListener(radio_listener);

        rbHex = view.findViewById(R.id.radio_hex);
        rbHex.setOnClickListener(radio_listener);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A recreated view gets its checked radio button back only after onViewCreated, so the
        // selected base follows it here.
        for(RadioButton rb : new RadioButton[]{rbBin, rbOct, rbHex})
            if(rb.isChecked())
                txtSelectedEncoding = rb.getText().toString();
    }

    //Execution: exec button fires the conversion
    View.OnClickListener mExec = new View.OnClickListener() {
        public void onClick(View v) {
            // Empty input never reaches performConversion from this button; a non-cancelable
            // dialog using the msgNoInputText resource asks for text instead.
            if(txtInput.getText().length() > 0)
                performConversion();
            else
                new AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.msgNoInputText))
                        .setTitle(getString(R.string.app_name))
                        .setCancelable(false)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
        }
    };

    //Reset: clean txtInput and txtOutput
    View.OnClickListener mReset = new View.OnClickListener() {
        public void onClick(View v) {
            txtInput.setText("");
            txtOutput.setText("");
        }
    };

    //Send: send txtOutput text to Apps
    View.OnClickListener mSend = new View.OnClickListener() {
        public void onClick(View v) {
            // Sharing needs output to send; when the output is empty, a dialog says so and no
            // intent is built.
            if(txtOutput.getText().length() > 0)
                showShareDialog();
            else
                new AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.msgNoOutputText))
                        .setTitle(getString(R.string.app_name))
                        .setCancelable(false)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
        }
    };

    //Copy: copy txtOutput text to clipboard manager
    @SuppressWarnings("deprecation")
    View.OnClickListener mCopy = new View.OnClickListener() {
        public void onClick(View v) {
            // Only non-empty output is copied; otherwise a toast says there is nothing to copy.
            if(txtOutput.getText().length() > 0){
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager)getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Set the clipboard's text.
                clipboard.setText(txtOutput.getText());
                Toast.makeText(requireContext(), R.string.msgTextCopied, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(requireContext(), R.string.msgNoCopiableText, Toast.LENGTH_LONG).show();
            }
        }
    };

    //Paste: paste the text from the clipboard manager to txtInput
    @SuppressWarnings("deprecation")
    View.OnClickListener mPaste = new View.OnClickListener() {
        public void onClick(View v) {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // An empty clipboard gives a toast instead of clearing the input.
            if(clipboard.hasText()){
                txtInput.setText(clipboard.getText());
            } else {
                Toast.makeText(requireContext(), R.string.msgNoPasteableText, Toast.LENGTH_LONG).show();
            }
        }
    };

    //Radio Button Listener
    private View.OnClickListener radio_listener = new View.OnClickListener() {
        // Switching base re-encodes existing input at once, so the output always matches the
        // checked radio button.
        public void onClick(View v) {
            // Perform action on clicks
            RadioButton rb = (RadioButton) v;
            //Get the value of selected radio button
            txtSelectedEncoding = rb.getText().toString();
            //Se txtInput contiene del testo eseguo la conversione
            if(txtInput.getText().length() > 0)
                performConversion();
        }
    };

    /**
     * The label picks the encoder directly; if it matches none of bin, oct or hex, newText stays
     * empty and the output is cleared.
     */
    private void performConversion() {
        String newText = "";
        // Scelgo la codifica basandomi sul nome del radio button
        // che è stato selezionato
        try{
            if(txtSelectedEncoding.equalsIgnoreCase("bin")){
                newText = CoDec.getBinaryFromText(txtInput.getText().toString());
            } else if(txtSelectedEncoding.equalsIgnoreCase("oct")){
                newText = CoDec.getOctalFromText(txtInput.getText().toString());
            } else if(txtSelectedEncoding.equalsIgnoreCase("hex")){
                newText = CoDec.getHexFromText(txtInput.getText().toString());
                // Hex output is forced to upper case, so letter digits a to f appear as A to F
                // whatever case getHexFromText returns; binary and octal digits have no case.
                newText = newText.toUpperCase();
            }
        } catch (WrongInputException e) {
            // A failed encoding shows the exception's message; execution then continues and writes
            // the still-empty newText, clearing the output.
            new AlertDialog.Builder(requireContext())
                    .setMessage(e.getMessage())
                    .setTitle(getString(R.string.app_name))
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
        }

        txtOutput.setText(newText);
    }

    /**
     * Wraps the current output text in a plain-text ACTION_SEND intent and lets the user pick the
     * receiving app from a chooser titled with the txtShare resource; the text is read when this
     * runs, so it is whatever the output view shows at that moment.
     */
    private void showShareDialog() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, txtOutput.getText().toString());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.txtShare)));
    }

}
