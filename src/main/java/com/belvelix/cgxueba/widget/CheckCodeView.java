/*
 * Takes a six-cell verification code. The constructor inflates six MyEditText cells, and
 * setupListeners wires them: each cell's text is mirrored into a digit field, filling a cell hands
 * focus to the next, and a change in the sixth cell reports the joined code once all six are
 * non-empty. Deleting clears the last filled cell, tapping any cell focuses the first empty one,
 * and both paste and clipboard changes go through fillCode. Nothing reacts to input until
 * setupListeners has run, and removeClipListener undoes its clipboard registration.
 */
package com.belvelix.cgxueba.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvelix.cgxueba.R;

import app.util.AppHelper;

/**
 *  验证码输入
 */
public class CheckCodeView extends ConstraintLayout {
    /**
     * Receives the joined code; while it is null, a completed code is dropped without a report.
     */
    private CodeCompleteListener codeCompleteListener;
    /**
     * Each digit field holds one cell's whole text and is written only by that cell's TextWatcher,
     * so all stay empty strings until setupListeners runs; an empty string marks an unfilled cell.
     */
    private String digit1 = "";
    private String digit2 = "";
    private String digit3 = "";
    private String digit4 = "";
    private String digit5 = "";
    private String digit6 = "";
    private MyEditText firstEdit,secondEdit,thirdEdit,fourthEdit,fifthEdit,sixthEdit;
    /**
     * Both are set in setupListeners and cleared in removeClipListener.
     */
    private ClipboardManager clipboardManager; //剪切板
    private ClipboardManager.OnPrimaryClipChangedListener clipListener; //剪切板监听器

    public CheckCodeView(Context context) {
        this(context,null);
    }

    public CheckCodeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CheckCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    //输入完毕
    private void notifyIfComplete(){
        // Called only from the sixth cell's watcher, so filling the cells out of order reports
        // nothing until the sixth changes again. With cells 4, 8, 2, 9, 1, 5 the listener receives
        // "482915".
        if(!TextUtils.isEmpty(digit1)&&!TextUtils.isEmpty(digit2)
            &&!TextUtils.isEmpty(digit3)&&!TextUtils.isEmpty(digit4)
            &&!TextUtils.isEmpty(digit5)&&!TextUtils.isEmpty(digit6)){
            if(codeCompleteListener!=null) codeCompleteListener.onCodeComplete(digit1+digit2+digit3+digit4+digit5+digit6);
        }
    }

    private void initViews(Context context){
        // Inflating with this view as the root attaches the layout's views as its children, which
        // is why the six lookups below find them.
        View view = View.inflate(context, R.layout.layout_check_cpde,this);
        firstEdit = view.findViewById(R.id.first_edit);
        secondEdit = view.findViewById(R.id.second_edit);
        thirdEdit = view.findViewById(R.id.third_edit);
        fourthEdit = view.findViewById(R.id.fourth_edit);
        fifthEdit = view.findViewById(R.id.fifth_edit);
        sixthEdit = view.findViewById(R.id.sixth_edit);
    }

    /**
     * Handles only the delete key: it clears the last non-empty cell, scanning from the sixth back
     * to the first whichever cell has focus, and returns true; any other key returns false.
     */
    private boolean handleKeyDown(int keyCode, KeyEvent event){
        if(keyCode==KeyEvent.KEYCODE_DEL){
            if(digit6.length()>0){
                sixthEdit.setText("");
            }else if(digit5.length()>0){
                fifthEdit.setText("");
            }else if(digit4.length()>0){
                fourthEdit.setText("");
            }else if(digit3.length()>0){
                thirdEdit.setText("");
            }else if(digit2.length()>0){
                secondEdit.setText("");
            }else if(digit1.length()>0){
                firstEdit.setText("");
            }
            // setText("") runs that cell's watcher first, so its digit is already empty when focus
            // is picked; with four cells filled, delete clears the fourth and focus lands on it.
            focusFirstEmpty();
            return  true;
        }
        return false;
    }

    /**
     * 剪切板内容变化
     */
    private void onClipChanged(){
        // Only the first clip item's text is used, and fillCode ignores it unless it is exactly
        // six characters, so ordinary copies leave the cells alone.
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0
                && clipData.getItemAt(0) != null && clipData.getItemAt(0).getText() != null) {
            fillCode(clipData.getItemAt(0).getText().toString());
        }
    }

    /**
     * All six click handlers ignore which cell was tapped and send focus to the first empty one.
     */
    private void onFirstEditClick(View view) {
        focusFirstEmpty();
    }

    private void onSecondEditClick(View view) {
        focusFirstEmpty();
    }

    private void onThirdEditClick(View view) {
        focusFirstEmpty();
    }

    private void onFourthEditClick(View view) {
        focusFirstEmpty();
    }

    private void onFifthEditClick(View view) {
        focusFirstEmpty();
    }

    private void onSixthEditClick(View view) {
        focusFirstEmpty();
    }

    /**
     * 聚焦到第一个未被填充的内容输入框
     */
    private void focusFirstEmpty(){
        // Touch focus is first switched off on every cell and then switched on for just the
        // target, so a tap cannot put the cursor in any other cell; when all six are filled, the
        // sixth is chosen.
        firstEdit.setFocusableInTouchMode(false);
        secondEdit.setFocusableInTouchMode(false);
        thirdEdit.setFocusableInTouchMode(false);
        fourthEdit.setFocusableInTouchMode(false);
        fifthEdit.setFocusableInTouchMode(false);
        sixthEdit.setFocusableInTouchMode(false);
        if(TextUtils.isEmpty(digit1)){
            firstEdit.setFocusableInTouchMode(true);
            // These casts need the view's context to be an Activity, otherwise they throw
            // ClassCastException.
            AppHelper.showSoftInput(firstEdit, (Activity) getContext());
        }else if(TextUtils.isEmpty(digit2)){
            secondEdit.setFocusableInTouchMode(true);
            AppHelper.showSoftInput(secondEdit, (Activity) getContext());
        }else if(TextUtils.isEmpty(digit3)){
            thirdEdit.setFocusableInTouchMode(true);
            AppHelper.showSoftInput(thirdEdit, (Activity) getContext());
        }else if(TextUtils.isEmpty(digit4)){
            fourthEdit.setFocusableInTouchMode(true);
            AppHelper.showSoftInput(fourthEdit, (Activity) getContext());
        }else if(TextUtils.isEmpty(digit5)){
            fifthEdit.setFocusableInTouchMode(true);
            AppHelper.showSoftInput(fifthEdit, (Activity) getContext());
        }else {
            sixthEdit.setFocusableInTouchMode(true);
            AppHelper.showSoftInput(sixthEdit, (Activity) getContext());
        }
    }

    /**
     * 填充验证码或从剪贴板粘贴，都使用此接口
     */
    public void fillCode(String code){
        // Accepts exactly six characters and does nothing otherwise; a null code throws on
        // length(). The characters are not checked to be digits.
        if(code.length()==6){
            firstEdit.setFocusableInTouchMode(false);
            secondEdit.setFocusableInTouchMode(false);
            thirdEdit.setFocusableInTouchMode(false);
            fourthEdit.setFocusableInTouchMode(false);
            fifthEdit.setFocusableInTouchMode(false);
            sixthEdit.setFocusableInTouchMode(true);
            // Each setText runs that cell's watcher, which moves focus on, and the sixth one calls
            // notifyIfComplete, so once setupListeners has run a fill of "482915" reports "482915"
            // at once.
            firstEdit.setText(String.valueOf(code.charAt(0)));
            secondEdit.setText(String.valueOf(code.charAt(1)));
            thirdEdit.setText(String.valueOf(code.charAt(2)));
            fourthEdit.setText(String.valueOf(code.charAt(3)));
            fifthEdit.setText(String.valueOf(code.charAt(4)));
            sixthEdit.setText(String.valueOf(code.charAt(5)));
            sixthEdit.requestFocus();
            // Puts the cursor after the single character in the sixth cell.
            sixthEdit.setSelection(1);
        }
    }

    public void removeClipListener(){
        // Nulling both fields makes a second call do nothing; calling setupListeners again
        // registers a new clipboard listener.
        if(clipboardManager!=null&&clipListener!=null) clipboardManager.removePrimaryClipChangedListener(clipListener);
        clipListener = null;
        clipboardManager = null;
    }

    /**
     * Meant to run once after construction; each call adds another watcher to every cell and
     * another clipboard listener.
     */
    public void setupListeners(){
        //监听6个输入框的内容变化
        firstEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty cell drops its own touch focus and hands focus to the next cell;
                // clearing a cell moves no focus here, because handleKeyDown does that through
                // focusFirstEmpty.
                Editable et = firstEdit.getText();
                digit1 = et==null?"": et.toString();
                if(digit1.length()>0){
                    firstEdit.setFocusableInTouchMode(false);
                    secondEdit.setFocusableInTouchMode(true);
                    secondEdit.requestFocus();
                }
            }
        });
        secondEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable et = secondEdit.getText();
                digit2 = et==null?"": et.toString();
                if(digit2.length()>0){
                    secondEdit.setFocusableInTouchMode(false);
                    thirdEdit.setFocusableInTouchMode(true);
                    thirdEdit.requestFocus();
                }
            }
        });
        thirdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable et = thirdEdit.getText();
                digit3 = et==null?"": et.toString();
                if(digit3.length()>0){
                    thirdEdit.setFocusableInTouchMode(false);
                    fourthEdit.setFocusableInTouchMode(true);
                    fourthEdit.requestFocus();
                }
            }
        });
        fourthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable et = fourthEdit.getText();
                digit4 = et==null?"": et.toString();
                if(digit4.length()>0){
                    fourthEdit.setFocusableInTouchMode(false);
                    fifthEdit.setFocusableInTouchMode(true);
                    fifthEdit.requestFocus();
                }
            }
        });
        fifthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable et = fifthEdit.getText();
                digit5 = et==null?"": et.toString();
                if(digit5.length()>0){
                    fifthEdit.setFocusableInTouchMode(false);
                    sixthEdit.setFocusableInTouchMode(true);
                    sixthEdit.requestFocus();
                }
            }
        });
        sixthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable et = sixthEdit.getText();
                // The last cell has no next cell, so it only checks for completion.
                digit6 = et==null?"": et.toString();
                notifyIfComplete();
            }
        });
        //点击后聚焦到第一个空内容输入框
        firstEdit.setOnClickListener(this::onFirstEditClick);
        secondEdit.setOnClickListener(this::onSecondEditClick);
        thirdEdit.setOnClickListener(this::onThirdEditClick);
        fourthEdit.setOnClickListener(this::onFourthEditClick);
        fifthEdit.setOnClickListener(this::onFifthEditClick);
        sixthEdit.setOnClickListener(this::onSixthEditClick);
        //输入框：粘贴
        firstEdit.setOnClickPasteListener(this::fillCode);
        secondEdit.setOnClickPasteListener(this::fillCode);
        thirdEdit.setOnClickPasteListener(this::fillCode);
        fourthEdit.setOnClickPasteListener(this::fillCode);
        fifthEdit.setOnClickPasteListener(this::fillCode);
        sixthEdit.setOnClickPasteListener(this::fillCode);
        //输入框：删除事件
        MyEditText.KeyDownListener keyDownListener = this::handleKeyDown;
        firstEdit.setOnKeyListener(keyDownListener);
        secondEdit.setOnKeyListener(keyDownListener);
        thirdEdit.setOnKeyListener(keyDownListener);
        fourthEdit.setOnKeyListener(keyDownListener);
        fifthEdit.setOnKeyListener(keyDownListener);
        sixthEdit.setOnKeyListener(keyDownListener);
        //剪切板：添加监听器
        clipboardManager =  (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboardManager!=null){
            clipListener = this::onClipChanged;
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        }
    }

    /**
     * 设置输入item间隔
     */
    public void setItemInterval(int margin){
        ((MarginLayoutParams)firstEdit.getLayoutParams()).setMarginEnd(margin);
        ((MarginLayoutParams)secondEdit.getLayoutParams()).setMarginEnd(margin);
        ((MarginLayoutParams)thirdEdit.getLayoutParams()).setMarginEnd(margin);
        ((MarginLayoutParams)fourthEdit.getLayoutParams()).setMarginEnd(margin);
        ((MarginLayoutParams)fifthEdit.getLayoutParams()).setMarginEnd(margin);
    }

    /**
     * 设置首尾item的margin
     */
    public void setMarginStartEnd(int margin){
        ((MarginLayoutParams)firstEdit.getLayoutParams()).setMarginStart(margin);
        ((MarginLayoutParams)sixthEdit.getLayoutParams()).setMarginEnd(margin);
    }

    public void showKeyboard(Activity activity){
        // Shows the keyboard for the first cell whatever the cells hold, using the Activity passed
        // in rather than the view's context.
        AppHelper.showSoftInput(firstEdit,activity);
    }

    public void setLoginListener(CodeCompleteListener listener){
        // Replaces any earlier listener; passing null stops completion reports.
        codeCompleteListener = listener;
    }

    /**
     * The implementation gets the six cell texts joined in order.
     */
    public interface CodeCompleteListener{
        void onCodeComplete(String code);
    }
}
