package com.tab.activities;

// The About section: Content without a start item
public class AboutActivity extends Content {
}
