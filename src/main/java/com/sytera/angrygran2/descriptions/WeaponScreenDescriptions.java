/*
 * Holds shop-screen text for 40 items in three static String arrays, titles, descriptions and
 * stats, all indexed by the int constants 0 to 39; judging by the text, upgrades sit at 0 to 8,
 * weapons at 9 to 30 and costumes at 31 to 39. The arrays start full of null and are filled only
 * by the three set methods, so setTitles, setDescriptions and setStats must run before the
 * matching getter returns text. Because the arrays are static while the setters and getters are
 * instance methods, filling them through any one instance fills them for every instance.
 */
package com.sytera.angrygran2.descriptions;

public class WeaponScreenDescriptions {

    /**
     * Indices 0 to 8; setStats gives each of these an empty stat string.
     */
    public static int STRENGTH = 0;
    public static int DISCOUNT = 1;
    public static int RECOVERY = 2;
    public static int HORSESHOE = 3;
    public static int GETOUTOFJAIL = 4;
    public static int HOOCH = 5;
    public static int FOOTMASSAGE = 6;
    public static int PILL = 7;
    public static int SECRETRECIPE = 8;
    /**
     * Indices 9 to 30 are the only ones that receive non-empty stat text.
     */
    public static int NEWSPAPER = 9;
    public static int FLYSWAT = 10;
    public static int WALKINGSTICK = 11;
    public static int UMBRELLA = 12;
    public static int SKATEBOARD = 13;
    public static int BREAD = 14;
    public static int TREE = 15;
    public static int HAMMER = 16;
    public static int CHICKEN = 17;
    public static int ROLLINGPIN = 18;
    public static int STOPSIGN = 19;
    public static int PAN = 20;
    public static int SABRE = 21;
    public static int FISH = 22;
    public static int CAT = 23;
    public static int PHONE = 24;
    public static int GOLFCLUB = 25;
    public static int GUITAR = 26;
    public static int MEAT = 27;
    public static int TOOTHBRUSH = 28;
    public static int WAND = 29;
    public static int SAUSAGE = 30;

    /**
     * Indices 31 to 39; 39 is the highest index, which is why each array has length 40. A new
     * entry needs a constant of 40 or more and a larger array size, or assigning to it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int PLAINGRAN = 31;
    public static int DISCOGRAN = 32;
    public static int PENGUINGRAN = 33;
    public static int THRILLERGRAN = 34;
    public static int WONDERGRAN = 35;
    public static int KILLBILLGRAN = 36;
    public static int YETIGRAN = 37;
    public static int DINOGRAN = 38;
    public static int BANANAGRAN = 39;

    /**
     * Shared by all instances and null in every slot until setTitles runs.
     */
    public static String[] titleArray = new String[40];
    public static String[] descriptionArray = new String[40];
    public static String[] statArray = new String[40];

    /**
     * Writes one title per constant, so calling it again only rewrites the same values.
     */
    public void setTitles() {

        titleArray[STRENGTH] = "Strength";
        titleArray[DISCOUNT] = "Discount";
        titleArray[RECOVERY] = "Recovery";
        titleArray[HORSESHOE] = "Horseshoe";
        titleArray[GETOUTOFJAIL] = "Jailcard";
        titleArray[HOOCH] = "Drink";
        titleArray[FOOTMASSAGE] = "FootMassage";
        titleArray[PILL] = "Pill";
        titleArray[SECRETRECIPE] = "SecretRecipe";
        titleArray[NEWSPAPER] = "Newspaper";
        titleArray[FLYSWAT] = "FlySwat";
        titleArray[WALKINGSTICK] = "Stick";
        titleArray[UMBRELLA] = "Umbrella";
        titleArray[SKATEBOARD] = "Skateboard";
        titleArray[BREAD] = "Bread";
        titleArray[TREE] = "ChristmasTree";
        titleArray[HAMMER] = "Hammer";
        titleArray[CHICKEN] = "Chicken";
        titleArray[ROLLINGPIN] = "RollingPin";
        titleArray[STOPSIGN] = "StopSign";
        titleArray[PAN] = "Pan";
        titleArray[SABRE] = "Sabre";
        titleArray[FISH] = "Fish";
        titleArray[CAT] = "Cat";
        titleArray[PHONE] = "Phone";
        titleArray[GOLFCLUB] = "Golfclub";
        titleArray[GUITAR] = "Guitar";
        titleArray[MEAT] = "Meat";
        titleArray[TOOTHBRUSH] = "Toothbrush";
        titleArray[WAND] = "Wand";
        titleArray[SAUSAGE] = "Sausage";
        titleArray[PLAINGRAN] = "Plain Clothes";
        titleArray[DISCOGRAN] = "Disco Diva";
        titleArray[PENGUINGRAN] = "Penguin";
        titleArray[THRILLERGRAN] = "Zombie";
        titleArray[WONDERGRAN] = "Wonderous";
        titleArray[KILLBILLGRAN] = "Kill Will";
        titleArray[YETIGRAN] = "Yeti";
        titleArray[DINOGRAN] = "Dinosaur";
        titleArray[BANANAGRAN] = "Banana";
    }

    /**
     * Longer texts are built by concatenating fragments with the char '#', which Java appends as a
     * character, so HOOCH becomes the single string "Power drink gives Granny extra#strength."
     * with a '#' at each break point.
     */
    public void setDescriptions() {

        descriptionArray[STRENGTH] = "Pump some iron and Granny can" + '#' +
                "charge her attack faster.";
        descriptionArray[DISCOUNT] = "Reduces the amount you need to" + '#' +
                "earn berfore you reach a" + '#' +
                "checkpoint";
        descriptionArray[RECOVERY] = "Stronger headache medication" + '#' +
                "means you can recover faster if" + '#' +
                "you hit yourself.";
        descriptionArray[HORSESHOE] = "It's your lucky day. 50% chance to" + '#' +
                "get 10%-50% extra money.";
        descriptionArray[GETOUTOFJAIL] = "You can use this as a bribe if you" + '#' +
                "hit a policeman.";
        descriptionArray[HOOCH] = "Power drink gives Granny extra" + '#' +
                "strength.";
        descriptionArray[FOOTMASSAGE] = "Gives granny an extra chance if" + '#' +
                "you fail a checkpoint";
        descriptionArray[PILL] = "Automatic recovery from a" + '#' +
                "headache if you hit yourself.";
        descriptionArray[SECRETRECIPE] = "Granny's secret recipe gives a +1" + '#' +
                "discount.";
        // Weapon descriptions from here on are short single lines, except FISH, CAT, PHONE,
        // GOLFCLUB and GUITAR, which each contain one '#'.
        descriptionArray[NEWSPAPER] = "Read all about it";
        descriptionArray[FLYSWAT] = "Buzz off!";
        descriptionArray[WALKINGSTICK] = "Stick it to 'em!";
        descriptionArray[UMBRELLA] = "Rain of pain!";
        descriptionArray[SKATEBOARD] = "Cowabunga dearie!";
        descriptionArray[BREAD] = "Wholegrain = Whole-pain!";
        descriptionArray[TREE] = "No tinsel. Too messy!";
        descriptionArray[HAMMER] = "Stop! Inflatable hammer time.";
        descriptionArray[CHICKEN] = "Rubber. Not real.";
        descriptionArray[ROLLINGPIN] = "Roll 'em flat!";
        descriptionArray[STOPSIGN] = "Stop!";
        descriptionArray[PAN] = "Non-stick, makes cleaning easier.";
        descriptionArray[SABRE] = "From Rats Wars!";
        descriptionArray[FISH] = "An o-fish-al pain in the bass" + '#' +
                "weapon!";
        descriptionArray[CAT] = "What a nice looking pussy, cat!" + '#' +
                "Meow!";
        descriptionArray[PHONE] = "Hello! Hello! Can you hear me" + '#' +
                "now?!";
        descriptionArray[GOLFCLUB] = "Driving a wedge between your" + '#' +
                "enemies!!";
        descriptionArray[GUITAR] = "Give 'em something to fret" + '#' +
                "about.";
        descriptionArray[MEAT] = "So, we meat again.";
        descriptionArray[TOOTHBRUSH] = "Special thanks to Phil McCavity";
        descriptionArray[WAND] = "Fairy Nuff!";
        descriptionArray[SAUSAGE] = "Sausage puns are the wurst";
        // Costume descriptions; only BANANAGRAN is split with '#'.
        descriptionArray[PLAINGRAN] = "Just your normal getup!";
        descriptionArray[DISCOGRAN] = "The costume with flare";
        descriptionArray[PENGUINGRAN] = "Brrrrilliant";
        descriptionArray[THRILLERGRAN] = "Thrilling!";
        descriptionArray[WONDERGRAN] = "Invisible plane not included";
        descriptionArray[KILLBILLGRAN] = "Wiggle your big toe!";
        descriptionArray[YETIGRAN] = "Are we there yeti?";
        descriptionArray[DINOGRAN] = "Granzilla!";
        descriptionArray[BANANAGRAN] = "It's peanut butter jelly time! The" + '#' +
                "costume with ap-peel.";
    }

    /**
     * Fills the stat line for each item; upgrade and costume indices get empty strings rather than
     * null, so getStat returns "" for them once this has run.
     */
    public void setStats() {

        statArray[STRENGTH] = "";
        statArray[DISCOUNT] =  "";
        statArray[RECOVERY] = "";
        statArray[HORSESHOE] = "";
        statArray[GETOUTOFJAIL] = "";
        statArray[HOOCH] = "";
        statArray[FOOTMASSAGE] = "";
        statArray[PILL] = "";
        statArray[SECRETRECIPE] = "";

        // Weapon stats mix numeric bonuses, percentage cash bonuses and special abilities as free
        // text; nothing in this class parses them.
        statArray[NEWSPAPER] = "No Special Ability";
        statArray[FLYSWAT] = "+1 Recovery";
        statArray[WALKINGSTICK] = "+1 Discount";
        statArray[UMBRELLA] = "+20% Cash";
        statArray[SKATEBOARD] = "+1 Recovery +1 Strength";
        statArray[BREAD] = "+1 Discount +1 Strength";
        statArray[TREE] = "Xmas magic - immune to police";
        statArray[HAMMER] = "+2 Recovery";
        statArray[CHICKEN] = "+2 Discount";
        statArray[ROLLINGPIN] = "+2 Recovery +2 Discount";
        statArray[STOPSIGN] = "+2 Discount +2 Strength";
        statArray[PAN] = "+100% Cash";
        statArray[SABRE] = "You Can Fight in Space!";
        statArray[FISH] = "+1 Strength";
        statArray[CAT] = "+1 Recovery +1 Discount";
        statArray[PHONE] = "+40% Cash";
        statArray[GOLFCLUB] = "+1 All Stats";
        statArray[GUITAR] = "+2 Strength";
        statArray[MEAT] = "Hard hit is treated as soft hit";
        statArray[TOOTHBRUSH] = "+2 Recovery +2 Strength";
        statArray[WAND] = "Magic! - Immune to barrels";
        statArray[SAUSAGE] = "+2 All Stats";

        statArray[PLAINGRAN] = "";
        statArray[DISCOGRAN] = "";
        statArray[PENGUINGRAN] = "";
        statArray[THRILLERGRAN] = "";
        statArray[WONDERGRAN] = "";
        statArray[KILLBILLGRAN] = "";
        statArray[YETIGRAN] = "";
        statArray[DINOGRAN] = "";
        statArray[BANANAGRAN] = "";
    }

    /**
     * Returns the title at pos; pos must be 0 to 39 or an ArrayIndexOutOfBoundsException is
     * thrown, and the result is null if setTitles has not run.
     */
    public String getTitle(int pos) {
        return titleArray[pos];
    }

    /**
     * Same bounds as getTitle; returns null until setDescriptions has run, and multi-line texts
     * come back with their '#' markers still in place.
     */
    public String getDescription(int pos) {
        return descriptionArray[pos];
    }

    /**
     * Same bounds as getTitle; returns null until setStats has run, and an empty string for
     * indices 0 to 8 and 31 to 39 after it has.
     */
    public String getStat(int pos) {
        return statArray[pos];
    }

}
