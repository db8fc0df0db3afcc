package com.luck.two_pic_one_word.db;

/**
 * One stage: its answer, the coins it gives and whether it is done (0 = not done).
 */
public class StageData {
    private final int id;
    private final String ans;
    private final int coin;
    private final int isDone;

    public StageData(int id, String ans, int coin, int isDone) {
        this.id = id;
        this.ans = ans;
        this.coin = coin;
        this.isDone = isDone;
    }

    public int getId() {
        return id;
    }

    public String getAns() {
        return ans;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * 1 once setStageDone has run for this stage; kept as an int, not a boolean.
     */
    public int getIsDone() {
        return isDone;
    }
}
