/*
 * Reuses UserFragment unchanged, except that its constructor sets publishertype to 2.
 */
package com.quanelio.meiup.mine.recruit.fragment;

/**
 * 美妆师发布的招募（本城市）
 */
public class MakeupsFragment extends UserFragment {

    public MakeupsFragment() {
        publishertype = 2;
    }
}
