/*
 * Shared constants: list positions and a not-found marker, integer flags, separator and
 * punctuation strings, argument and request parameter keys, and the name of the stored game data
 * file.
 */
package com.talbevia.treasure.utils;

/**
 * Reusable constants
 */
public class Constant {

    /**
     * POSITION_ZERO to POSITION_TWO are 0, 1 and 2, and NOT_FOUND is -1.
     */
    public static final int POSITION_ZERO = 0;
    public static final int POSITION_ONE = 1;
    public static final int POSITION_TWO = 2;
    public static final int NOT_FOUND = -1;

    public static final String GEO_FENCE_REGION = "target_location";

    /**
     * Integer forms of true and false: 1 and 0.
     */
    public static final int TRUE = 1;
    public static final int FALSE = 0;

    /**
     * Both WelcomeFragment and AsyncReadData pass this name to Utils.readObjectFromFile, so they
     * read the same stored game data. Renaming it changes which file both of them read.
     */
    public static final String GAME_DATA_FILE_NAME = "AT13062017";
    public static final String STRING_IMAGE_FOLDER = "DemoImages";
    public static final String SPACE = " ";
    public static final String EMPTY_STRING = "";
    public static final String NEXT_LINE = "\n";
    public static final String SINGLE_QUOTE = "'";
    public static final String DOUBLE_QUOTE = "\"";
    public static final String AT_SIGN = "@";
    public static final String COMMA = ",";
    public static final String TAB = "\t";
    public static final String PERIOD = ".";
    /**
     * Unlike the other punctuation constants, this one has a space on each side.
     */
    public static final String HYPHEN = " - ";
    public static final String COLON = ":";

    /**
     * These three values are read from system properties once, when the class is initialised.
     * Unlike NEXT_LINE, which is always "\n", they depend on the runtime.
     */
    public static final String NEW_LINE = System.getProperty("line.separator");
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String PATH_SEPARATOR = System.getProperty("path.separator");
    public static final String APPLICATION_NAME = "Adventure Treasure";

    public static final String ARGS_TEAM_LIST = "teamList";
    public static final String ARGS_TEAM_MEMBER_LIST = "teamMemberList";

    public static final String PARAMS_USER_ID = "user_id";
    public static final String PARAMS_GAME_ID = "game_id";
    public static final String PARAMS_GAME_CODE = "gamecode";
    public static final String PARAMS_EMAIL = "email";

    public static final int ANDROID = 1;
    public static final String PARAMS_ACCESS_TOKEN = "x-access-token";

    public static final String ARGS_FREE_GAME_LIST = "freeGameList";
    public static final String ARGS_FREE_GAME_MODEL = "freeGameModel";

}
