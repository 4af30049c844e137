/*
 * An immutable pair returned by FaceServer.findMostSimilar: the best registered name and its
 * engine similarity score.
 */
package com.rennotec.arcfacelibrary.model;

/**
 * 人脸库比对结果：最相似的注册名及相似度
 */
public class CompareResult {
    private final String userName;
    private final float similarity;

    public CompareResult(String userName, float similarity) {
        this.userName = userName;
        this.similarity = similarity;
    }

    public String getUserName() {
        return userName;
    }

    public float getSimilarity() {
        return similarity;
    }
}
