/*
 * Holds a user's name, avatar URL and numeric id, built as a guest, from a users-table cursor row
 * or from a Bundle using matching keys.
 */
package com.talmelio.android.internal.user;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;

public class UserInfo implements BaseColumns {
	String username;
	String avatarUrl;
	long userId;
	public static final String TABLE_NAME = "users";
	public static final String USERNAME_COLUMN = "username";

	/**
	 * Initializes as a guest.
	 */
	public UserInfo() {
		this.username = "Guest";
		this.avatarUrl = "http://cdn.example/assets/avatars/defaults/headbot.png";
		this.userId = 0;
	}

	/**
	 * This initializes a UserInfo from the provided cursor, holding a row from
	 * the users table.
	 */
	public UserInfo(Cursor values) {
		// Reads the row the cursor currently points at, so the caller must position it first.
		userId = values.getLong(values.getColumnIndex("user_id"));
		username = values.getString(values.getColumnIndex(USERNAME_COLUMN));
		avatarUrl = values.getString(values.getColumnIndex("avatar"));
	}

	public UserInfo(Bundle user) {
		username = user.getString(USERNAME_COLUMN);
		avatarUrl = user.getString("avatar");
		// A missing "user_id" key yields 0, making this a guest.
		userId = user.getLong("user_id");
	}

	public String getUsername() {
		return this.username;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public long getUserId() {
		return this.userId;
	}

	/**
	 * Any id of 0 counts as a guest, including ids loaded from a cursor or Bundle.
	 */
	public boolean isGuest() {
		return this.userId == 0;
	}
}
