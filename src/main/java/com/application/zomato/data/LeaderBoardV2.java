package com.application.zomato.data;

import java.io.Serializable;

/**
 * One category's leaderboard in a user's details (reviews, photos or blogs); the app reads none
 * of its fields.
 */
public class LeaderBoardV2 implements Serializable {
}
