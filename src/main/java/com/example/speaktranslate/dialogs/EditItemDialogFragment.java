/*
 * Shows a full-width, untitled dialog in which the user edits the text of one ModelClass item and
 * then copies, saves, deletes or shares it. The item and its list position come from the fragment
 * arguments. Each button reports back through an ItemActionsListener set with setListener, passing
 * the position or the edited text, and the dialog keeps no changes itself. With no listener set,
 * every action except close does nothing beyond the dialog's own dismissal and toasts.
 */
package com.example.speaktranslate.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.example.speaktranslate.Pojo.ModelClass;
import com.example.speaktranslate.R;

public class EditItemDialogFragment extends DialogFragment {

    private EditText itemTextContainer;
    private ImageButton btnCopy, btnSave, btnDelete, btnShare;
    private AppCompatButton btnClose;
    private ModelClass item;
    private int position;
    /**
     * Receives all edits; save passes the text back rather than writing it into item.
     */
    private ItemActionsListener listener;

    public final static String ITEM_KEY = "item";
    public final static String ITEM_POSITION ="position";

    public void setListener(ItemActionsListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature must be requested before setContentView below, which is why this
            // runs first.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setContentView(R.layout.dialog_edit);

        itemTextContainer = dialog.findViewById(R.id.edit_text);
        btnCopy = dialog.findViewById(R.id.btn_dialog_copy);
        btnSave = dialog.findViewById(R.id.btn_dialog_save);
        btnDelete = dialog.findViewById(R.id.btn_dialog_delete);
        btnShare = dialog.findViewById(R.id.btn_dialog_share);
        btnClose = dialog.findViewById(R.id.btn_dialog_close);

        setupClickListeners();

        // With no arguments, the dialog edits a new ModelClass at position 0.
        Bundle data = getArguments();
        if(data != null){
            item = (ModelClass) data.get(ITEM_KEY);
            // getInt yields 0 when the key is absent, the same position used for a new item.
            position = data.getInt(ITEM_POSITION);
        }else {
            position = 0;
            item = new ModelClass();
        }
        itemTextContainer.append(item.getTranslationFrom());

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width and height differ: full
        // width, with height fitted to the content.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    private void setupClickListeners() {

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast instead of calling the listener; copy leaves the dialog
                // open in both cases.
                if (itemTextContainer.getText().toString().isEmpty()) {
                    makeToast("No Text Found");
                } else {
                   if(listener != null) listener.copyContent(itemTextContainer.getText().toString());
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemTextContainer.getText().toString().isEmpty()) {
                    makeToast("No Text Found");
                } else {
                    // Only save with non-empty text dismisses; empty text keeps the dialog open so
                    // the user can type.
                    if(listener != null) listener.saveItem(position, itemTextContainer.getText().toString());
                    getDialog().dismiss();
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete and share act on the position alone, whatever is typed, and always
                // dismiss.
                if(listener != null) listener.deleteItem(position);
                if (getDialog() != null) getDialog().dismiss();

            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) listener.shareContent(position);
                if (getDialog() != null) getDialog().dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



    private void makeToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Implemented by the host that owns the list; the positions it receives are the ones passed in
     * under ITEM_POSITION.
     */
    public interface ItemActionsListener {
        void copyContent(String content);

        void shareContent(int position);

        void deleteItem(int position);

        void saveItem(int position, String content);
    }
}
