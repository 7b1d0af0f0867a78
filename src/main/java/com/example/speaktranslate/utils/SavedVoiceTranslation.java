/*
 * Reuses the parent screen's list and layout manager fields but fills them from the saved table,
 * read through a short-lived DBHelper, and reloads that list on each resume.
 */
package com.example.speaktranslate.utils;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * The saved voice translations: RecentVoiceTranslation's screen over the saved table and
 * SavedVoiceTranslationAdapter.
 */
public class SavedVoiceTranslation extends RecentVoiceTranslation {
    private SavedVoiceTranslationAdapter savedAdapter;

    @Override
    public void initBookmarkAdapter() {
        ArrayList<BookMarksModelClass> saved = savedTranslations();
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Reverse layout with stack-from-end draws the last saved entry at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        savedAdapter = new SavedVoiceTranslationAdapter(this, saved);
        bookmarks_recyclerview.setLayoutManager(linearLayoutManager);
        bookmarks_recyclerview.setAdapter(savedAdapter);
        if (saved.size() == 0) {
            // Shown only on the first build; an empty list on resume gives no toast.
            Toast.makeText(this, "No Translation Saved ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needs initBookmarkAdapter to have run first, since savedAdapter is null until then.
        savedAdapter.updateData(savedTranslations());
    }

    private ArrayList<BookMarksModelClass> savedTranslations() {
        DBHelper dbHelper = new DBHelper(this);
        ArrayList<BookMarksModelClass> saved = dbHelper.getAllSavedVoiceTranslations();
        dbHelper.close();
        return saved;
    }
}
