/*
 * Note-entry screen started for a result: the back view closes it with no result, and the OK
 * button returns the trimmed text under "note" with RESULT_OK.
 */
package com.cm.hellofresh.cart.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cm.hellofresh.R;
import com.cm.hellofresh.base.BaseActivity;

/**
 * 订单备注：输入文字，确定后以 "note" 返回
 */
public class NoteActivity extends BaseActivity {

    private EditText etNote;

    @Override
    protected int initLayout() {
        return R.layout.activity_note;
    }

    @Override
    protected void initView() {
        etNote = findViewById(R.id.et_note);
        closeOn(R.id.iv_back);
        findViewById(R.id.btn_note_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Trimmed, so input of only spaces comes back as an empty string.
                intent.putExtra("note", etNote.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
