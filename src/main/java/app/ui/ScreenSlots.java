package app.ui;

/**
 * Holder of 21 W.a_2 values built once, when the class is first loaded. It has only static members
 * and is used through its fields, never through instances.
 */
public abstract class ScreenSlots {

    public static final W.a_2 contentA;
    public static final W.a_2 contentB;
    public static final W.a_2 contentC;
    public static final W.a_2 contentD;
    public static final W.a_2 contentE;
    public static final W.a_2 contentF;
    public static final W.a_2 contentG;
    public static final W.a_2 contentH;
    public static final W.a_2 contentI;
    public static final W.a_2 contentJ;
    public static final W.a_2 contentK;
    public static final W.a_2 contentL;
    public static final W.a_2 contentM;
    public static final W.a_2 contentN;
    public static final W.a_2 contentO;
    public static final W.a_2 contentP;
    public static final W.a_2 contentQ;
    public static final W.a_2 contentR;
    public static final W.a_2 contentS;
    public static final W.a_2 contentT;
    public static final W.a_2 contentU;

    static {
        RootLambdas rootLambdas = RootLambdas.lambdaT1;
        // Each W.a_2 gets a fixed int, a lambda member and false. Keep each int beside the lambda
        // it is written with. Changing either one, or moving it to another field, gives that field
        // a different W.a_2 value.
        contentA = new W.a_2(-1830905263, rootLambdas, false);
        ScreenLambdas screenLambdas = ScreenLambdas.lambdaF;
        contentB = new W.a_2(436381926, screenLambdas, false);
        ScreenLambdas screenLambdas2 = ScreenLambdas.lambdaH;
        contentC = new W.a_2(1756150888, screenLambdas2, false);
        ScreenLambdas screenLambdas3 = ScreenLambdas.lambdaQ;
        contentD = new W.a_2(-1960395794, screenLambdas3, false);
        ScreenLambdas screenLambdas4 = ScreenLambdas.lambdaT;
        contentE = new W.a_2(-125554090, screenLambdas4, false);
        ScreenLambdas screenLambdas5 = ScreenLambdas.lambdaX3;
        contentF = new W.a_2(72880473, screenLambdas5, false);
        ScreenLambdas screenLambdas6 = ScreenLambdas.lambdaY;
        contentG = new W.a_2(958097303, screenLambdas6, false);
        ScreenLambdas screenLambdas7 = ScreenLambdas.lambdaA;
        contentH = new W.a_2(-849092224, screenLambdas7, false);
        SingletonLambdas singletonLambdas = SingletonLambdas.singleton4;
        contentI = new W.a_2(1995419980, singletonLambdas, false);
        NavLambdas navLambdas = NavLambdas.lambdaP1;
        contentJ = new W.a_2(-414412299, navLambdas, false);
        ScreenLambdas screenLambdas8 = ScreenLambdas.lambdaB;
        contentK = new W.a_2(80997432, screenLambdas8, false);
        NavLambdas navLambdas2 = NavLambdas.lambdaQ1;
        contentL = new W.a_2(1158235427, navLambdas2, false);
        ScreenLambdas screenLambdas9 = ScreenLambdas.lambdaC;
        contentM = new W.a_2(1041637861, screenLambdas9, false);
        ScreenLambdas screenLambdas10 = ScreenLambdas.lambdaD;
        contentN = new W.a_2(-1100222617, screenLambdas10, false);
        NavLambdas navLambdas3 = NavLambdas.lambdaR1;
        contentO = new W.a_2(543053565, navLambdas3, false);
        NavLambdas navLambdas4 = NavLambdas.lambdaS1;
        contentP = new W.a_2(96531764, navLambdas4, false);
        // NavLambdas.lambdaT1 and RootLambdas.lambdaT1 (used by contentA) are different fields in
        // different classes, so contentA and contentQ do not share content.
        NavLambdas navLambdas5 = NavLambdas.lambdaT1;
        contentQ = new W.a_2(-1333980703, navLambdas5, false);
        SingletonLambdas singletonLambdas2 = SingletonLambdas.singleton2;
        contentR = new W.a_2(456746968, singletonLambdas2, false);
        SingletonLambdas singletonLambdas3 = SingletonLambdas.singleton1;
        contentS = new W.a_2(397328659, singletonLambdas3, false);
        SingletonLambdas singletonLambdas4 = SingletonLambdas.singleton3;
        contentT = new W.a_2(-1599491595, singletonLambdas4, false);
        SingletonLambdas singletonLambdas5 = SingletonLambdas.singleton0;
        contentU = new W.a_2(-1734074284, singletonLambdas5, false);
    }

}
