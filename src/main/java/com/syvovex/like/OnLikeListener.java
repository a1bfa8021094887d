package com.syvovex.like;

/**
 * Told when a LikeButton is switched on or off by a tap.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
