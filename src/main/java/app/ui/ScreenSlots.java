/*
 * Builds 21 ComposableLambda constants in one static initializer. Each wraps one lambda field from
 * another class: contentA uses RootLambdas, ten fields use ScreenLambdas, five use NavLambdas and
 * five use SingletonLambdas. The first read of any field runs the whole block, so all 21 exist
 * together afterwards and every caller shares them. Each source field is read into a local first,
 * and that read initializes the source class before the call that wraps it.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holder of 21 ComposableLambda values built once, when the class is first loaded. It has only static members
 * and is used through its fields, never through instances.
 */
public abstract class ScreenSlots {

    /**
     * Assigned only in the static block below; Java rejects a static final field that block leaves
     * unassigned, so each new field needs its own assignment there.
     */
    public static final ComposableLambda contentA;
    public static final ComposableLambda contentB;
    public static final ComposableLambda contentC;
    public static final ComposableLambda contentD;
    public static final ComposableLambda contentE;
    public static final ComposableLambda contentF;
    public static final ComposableLambda contentG;
    public static final ComposableLambda contentH;
    public static final ComposableLambda contentI;
    public static final ComposableLambda contentJ;
    public static final ComposableLambda contentK;
    public static final ComposableLambda contentL;
    public static final ComposableLambda contentM;
    public static final ComposableLambda contentN;
    public static final ComposableLambda contentO;
    public static final ComposableLambda contentP;
    public static final ComposableLambda contentQ;
    public static final ComposableLambda contentR;
    public static final ComposableLambda contentS;
    public static final ComposableLambda contentT;
    public static final ComposableLambda contentU;

    static {
        // Reading another class's static field runs that class's initializer first if it has not
        // run yet; any read of ScreenSlots fields made from there on the same thread sees null for
        // each field not yet assigned below.
        RootLambdas rootLambdas = RootLambdas.lambdaT1;
        // Each ComposableLambda gets a fixed int, a lambda member and false. Keep each int beside the lambda
        // it is written with. Changing either one, or moving it to another field, gives that field
        // a different ComposableLambda value.
        contentA = ComposableLambdaKt.composableLambdaInstance(-1830905263, false, rootLambdas);
        ScreenLambdas screenLambdas = ScreenLambdas.lambdaF;
        // The false argument is the tracked flag and is false for all 21; the int is the key of
        // the lambda's group in the composition.
        contentB = ComposableLambdaKt.composableLambdaInstance(436381926, false, screenLambdas);
        ScreenLambdas screenLambdas2 = ScreenLambdas.lambdaH;
        contentC = ComposableLambdaKt.composableLambdaInstance(1756150888, false, screenLambdas2);
        ScreenLambdas screenLambdas3 = ScreenLambdas.lambdaQ;
        contentD = ComposableLambdaKt.composableLambdaInstance(-1960395794, false, screenLambdas3);
        ScreenLambdas screenLambdas4 = ScreenLambdas.lambdaT;
        contentE = ComposableLambdaKt.composableLambdaInstance(-125554090, false, screenLambdas4);
        ScreenLambdas screenLambdas5 = ScreenLambdas.lambdaX3;
        contentF = ComposableLambdaKt.composableLambdaInstance(72880473, false, screenLambdas5);
        ScreenLambdas screenLambdas6 = ScreenLambdas.lambdaY;
        contentG = ComposableLambdaKt.composableLambdaInstance(958097303, false, screenLambdas6);
        ScreenLambdas screenLambdas7 = ScreenLambdas.lambdaA;
        contentH = ComposableLambdaKt.composableLambdaInstance(-849092224, false, screenLambdas7);
        SingletonLambdas singletonLambdas = SingletonLambdas.singleton4;
        // SingletonLambdas fields are not wired in their number order: contentI takes singleton4,
        // contentR singleton2, contentS singleton1, contentT singleton3 and contentU singleton0.
        contentI = ComposableLambdaKt.composableLambdaInstance(1995419980, false, singletonLambdas);
        NavLambdas navLambdas = NavLambdas.lambdaP1;
        // contentJ, contentL, contentO, contentP and contentQ take NavLambdas fields in the order
        // P1, Q1, R1, S1, T1.
        contentJ = ComposableLambdaKt.composableLambdaInstance(-414412299, false, navLambdas);
        ScreenLambdas screenLambdas8 = ScreenLambdas.lambdaB;
        contentK = ComposableLambdaKt.composableLambdaInstance(80997432, false, screenLambdas8);
        NavLambdas navLambdas2 = NavLambdas.lambdaQ1;
        contentL = ComposableLambdaKt.composableLambdaInstance(1158235427, false, navLambdas2);
        ScreenLambdas screenLambdas9 = ScreenLambdas.lambdaC;
        contentM = ComposableLambdaKt.composableLambdaInstance(1041637861, false, screenLambdas9);
        ScreenLambdas screenLambdas10 = ScreenLambdas.lambdaD;
        contentN = ComposableLambdaKt.composableLambdaInstance(-1100222617, false, screenLambdas10);
        NavLambdas navLambdas3 = NavLambdas.lambdaR1;
        contentO = ComposableLambdaKt.composableLambdaInstance(543053565, false, navLambdas3);
        NavLambdas navLambdas4 = NavLambdas.lambdaS1;
        contentP = ComposableLambdaKt.composableLambdaInstance(96531764, false, navLambdas4);
        // NavLambdas.lambdaT1 and RootLambdas.lambdaT1 (used by contentA) are different fields in
        // different classes, so contentA and contentQ do not share content.
        NavLambdas navLambdas5 = NavLambdas.lambdaT1;
        contentQ = ComposableLambdaKt.composableLambdaInstance(-1333980703, false, navLambdas5);
        SingletonLambdas singletonLambdas2 = SingletonLambdas.singleton2;
        contentR = ComposableLambdaKt.composableLambdaInstance(456746968, false, singletonLambdas2);
        SingletonLambdas singletonLambdas3 = SingletonLambdas.singleton1;
        contentS = ComposableLambdaKt.composableLambdaInstance(397328659, false, singletonLambdas3);
        SingletonLambdas singletonLambdas4 = SingletonLambdas.singleton3;
        contentT = ComposableLambdaKt.composableLambdaInstance(-1599491595, false, singletonLambdas4);
        SingletonLambdas singletonLambdas5 = SingletonLambdas.singleton0;
        // This is the last assignment; once it runs the class is fully initialized, and later
        // reads never run this block again.
        contentU = ComposableLambdaKt.composableLambdaInstance(-1734074284, false, singletonLambdas5);
    }

}
