package org.weltedex.gamehack.ti;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.game.master.R;

public class DigitPanelView extends LinearLayout implements View.OnClickListener {

    private Button actionButton;

    private PanelKeyListener actionListener;

    private int editAction = 2000;

    private EditText editText;

    public DigitPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void insertText(EditText edit, CharSequence text) {
        if (edit == null)
            return;
        int selectionStart = edit.getSelectionStart();
        Editable content = edit.getEditableText();
        if (selectionStart < 0 || selectionStart >= content.length())
            edit.append(text);
        else
            content.insert(selectionStart, text);
    }

    private void deleteChar() {
        EditText edit = getFocusedEditView();
        if (edit == null || TextUtils.isEmpty(edit.getText()))
            return;
        if (edit.getSelectionStart() > 0)
            edit.getEditableText().delete(edit.getSelectionStart() - 1, edit.getSelectionStart());
    }

    public void hide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        setVisibility(View.GONE);
    }

    public void configureAction(int actionCode, CharSequence actionText) {
        actionButton.setText(actionText);
        this.editAction = actionCode;
    }

    void restoreState(InputState savedState) {
        if (savedState != null) {
            actionListener = savedState.listener;
            editText = savedState.editText;
            configureAction(savedState.kind, savedState.text);
        }
    }

    InputState saveState() {
        InputState savedState = new InputState(this);
        savedState.listener = actionListener;
        savedState.kind = editAction;
        savedState.text = actionButton.getText();
        savedState.editText = editText;
        return savedState;
    }

    public EditText getFocusedEditView() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete) {
            deleteChar();
        } else if (id == R.id.digit_action) {
            if (actionListener != null)
                actionListener.onKeySelected(editAction);
        } else if (id == R.id.digit_hide) {
            hide();
        } else {
            long start = System.currentTimeMillis();
            if (v instanceof ColorButton) {
                EditText edit = getFocusedEditView();
                if (edit != null) {
                    insertText(edit, ((ColorButton) v).getText());
                }
            }
            Log.d("View", "scope: " + (System.currentTimeMillis() - start));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        actionButton = (Button) findViewById(R.id.digit_action);
        actionButton.setOnClickListener(this);
        findViewById(R.id.digit0).setOnClickListener(this);
        findViewById(R.id.digit1).setOnClickListener(this);
        findViewById(R.id.digit2).setOnClickListener(this);
        findViewById(R.id.digit3).setOnClickListener(this);
        findViewById(R.id.digit4).setOnClickListener(this);
        findViewById(R.id.digit5).setOnClickListener(this);
        findViewById(R.id.digit6).setOnClickListener(this);
        findViewById(R.id.digit7).setOnClickListener(this);
        findViewById(R.id.digit8).setOnClickListener(this);
        findViewById(R.id.digit9).setOnClickListener(this);
        findViewById(R.id.comma).setOnClickListener(this);
        findViewById(R.id.dot).setOnClickListener(this);
        findViewById(R.id.minus).setOnClickListener(this);
        findViewById(R.id.colon).setOnClickListener(this);
        View hide = findViewById(R.id.digit_hide);
        if (hide != null)
            hide.setOnClickListener(this);
        View delete = findViewById(R.id.delete);
        delete.setOnClickListener(this);
        delete.setOnLongClickListener(new ClearEditTextListener(this));
    }

    public void setAcceptEditText(EditText edit) {
        this.editText = edit;
    }

    public void setActionLabel(CharSequence label) {
        actionButton.setText(label);
    }

    public void setEditAction(int editAction) {
        this.editAction = editAction;
    }

    public void setOnEditActionListener(PanelKeyListener listener) {
        actionListener = listener;
    }
}
