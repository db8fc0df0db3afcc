CREATE TABLE stage (
    id INTEGER PRIMARY KEY,
    ans TEXT NOT NULL,
    coin INTEGER NOT NULL,
    isDone INTEGER NOT NULL DEFAULT 0
);
INSERT INTO stage (id, ans, coin) VALUES
    (1, 'SUN FLOWER', 10),
    (2, 'RAIN BOW', 10),
    (3, 'FOOT BALL', 15),
    (4, 'STAR FISH', 15),
    (5, 'CUP CAKE', 20),
    (6, 'SNOW MAN', 20),
    (7, 'KEY BOARD', 25),
    (8, 'FIRE WORK', 25),
    (9, 'BUTTER FLY', 30),
    (10, 'TOOTH BRUSH', 30);
