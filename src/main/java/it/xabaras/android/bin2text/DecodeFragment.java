/*
 * Turns binary, octal or hexadecimal digit text back into readable text, inside a fragment that
 * inflates the shared tabbed_codec layout. onViewCreated looks up the views, relabels them for
 * decoding, hides the send button and wires the click listeners. The exec button and the radio
 * buttons both lead to performConversion. The chosen base is kept in txtSelectedEncoding: it
 * starts as Auto, is replaced by the clicked radio button's label and is read again after state
 * restore, and performConversion uses it to pick a CoDec decoder. Copy and paste move text between
 * the output, the clipboard and the input.
 */
package it.xabaras.android.bin2text;

import android.app.AlertDialog;
import android.content.Context;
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

public class DecodeFragment extends Fragment {
    private TextView lblInput;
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
     * Label text of the checked radio button; performConversion compares it without regard to case
     * against bin, oct and hex, and treats any other label as automatic detection, so the layout's
     * radio labels must read that way for an explicit base to work.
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

        lblInput = view.findViewById(R.id.lblInput);
        lblInput.setText(getString(R.string.lblBinInput));

        //TextInput
        txtInput = view.findViewById(R.id.txtInput);
        txtInput.setHint(R.string.txtDecodeHint);

        txtOutput = view.findViewById(R.id.txtOutput);

        btnExec = view.findViewById(R.id.btnExec);
        btnExec.setText(getString(R.string.txtDecode));
        btnExec.setOnClickListener(mExec);

        btnReset = view.findViewById(R.id.btnReset);
        btnReset.setOnClickListener(mReset);

        btnSend = view.findViewById(R.id.btnSend);
        // Decoded text is not offered for sharing, so the send button is removed from the layout
        // entirely rather than just made invisible.
        btnSend.setVisibility(View.GONE);

        btnCopy = view.findViewById(R.id.btnCopy);
        btnCopy.setText(getString(R.string.txtCopy));
        btnCopy.setOnClickListener(mCopy);

        btnPaste = view.findViewById(R.id.btnPaste);
        btnPaste.setText(getString(R.string.txtPaste));
        btnPaste.setOnClickListener(mPaste);

        rbAuto = view.findViewById(R.id.radio_auto);
        rbAuto.setOnClickListener(radio_listener);
        // setChecked does not fire the click listener that normally keeps txtSelectedEncoding in
        // step, so the field is set by hand on the next line to match the preselected Auto button.
        rbAuto.setChecked(true);
        txtSelectedEncoding = "Auto";

        rbBin = view.findViewById(R.id.radio_bin);
        rbBin.setOnClickListener(radio_listener);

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
        for(RadioButton rb : new RadioButton[]{rbAuto, rbBin, rbOct, rbHex})
            if(rb.isChecked())
                txtSelectedEncoding = rb.getText().toString();
    }

    //Execution: exec button fires the conversion
    View.OnClickListener mExec = new View.OnClickListener() {
        public void onClick(View v) {
            // Empty input never reaches performConversion from this button; instead a
            // non-cancelable dialog with a single OK button asks for text.
            if(txtInput.getText().length() > 0)
                performConversion();
            else
                new AlertDialog.Builder(requireContext())
                        .setMessage("You must put some text inside input textbox!")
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

    //Copy: copy txtOutput text to clipboard manager
    @SuppressWarnings("deprecation")
    View.OnClickListener mCopy = new View.OnClickListener() {
        public void onClick(View v) {
            // Only non-empty output is put on the clipboard; otherwise a toast says there is
            // nothing to copy and the clipboard is left untouched.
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
            // hasText is checked first so that an empty clipboard produces a toast instead of
            // wiping the current input.
            if(clipboard.hasText()){
                txtInput.setText(clipboard.getText());
            } else {
                Toast.makeText(requireContext(), R.string.msgNoPasteableText, Toast.LENGTH_LONG).show();
            }
        }
    };

    //Radio Button Listener
    private View.OnClickListener radio_listener = new View.OnClickListener() {
        // Choosing a base runs the conversion again at once when there is input, so the output
        // follows the radio selection without pressing the exec button.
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
     * Explicit bases come first; with any other label the input is tested as binary, then octal,
     * then hexadecimal, and the first CoDec test that accepts it picks the decoder. For example,
     * with Auto checked, input that isBinary accepts is decoded as binary whatever isOctal or
     * isHex would say, because the chain stops at the first match.
     */
    private void performConversion() {
        // Starts empty so that a failed decode, or Auto input that no test accepts, clears the
        // output instead of leaving a stale result.
        String newText = "";
        // Cerco di determinare il tipo d'input basandomi sul nome del radio button
        // che è stato selezionato
        try{
            if(txtSelectedEncoding.equalsIgnoreCase("bin")){
                newText = CoDec.getTextFromBinary(txtInput.getText().toString());
            } else if(txtSelectedEncoding.equalsIgnoreCase("oct")){
                newText = CoDec.getTextFromOctal(txtInput.getText().toString());
            } else if(txtSelectedEncoding.equalsIgnoreCase("hex")){
                newText = CoDec.getTextFromHex(txtInput.getText().toString());
            } else if(txtInput.getText().length() > 0 && CoDec.isBinary(txtInput.getText().toString())){
                newText = CoDec.getTextFromBinary(txtInput.getText().toString());
            } else if(CoDec.isOctal(txtInput.getText().toString())){
                newText = CoDec.getTextFromOctal(txtInput.getText().toString());
            } else if(CoDec.isHex(txtInput.getText().toString())){
                newText = CoDec.getTextFromHex(txtInput.getText().toString());
            }
        } catch (WrongInputException e) {
            // The exception's own message is shown as is; control then falls through and writes
            // the still-empty newText to the output.
            new AlertDialog.Builder(requireContext())
                    .setMessage(e.getMessage())
                    .setTitle(getString(R.string.app_name))
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
        }

        txtOutput.setText(newText);
    }

}
