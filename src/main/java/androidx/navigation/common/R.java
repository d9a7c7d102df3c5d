package androidx.navigation.common;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int action = 2130903040;

        public static int argType = 2130903095;

        public static int destination = 2130903394;

        public static int enterAnim = 2130903448;

        public static int exitAnim = 2130903459;

        public static int launchSingleTop = 2130903636;

        public static int mimeType = 2130903794;

        public static int nullable = 2130903855;

        public static int popEnterAnim = 2130903896;

        public static int popExitAnim = 2130903897;

        public static int popUpTo = 2130903898;

        public static int popUpToInclusive = 2130903899;

        public static int popUpToSaveState = 2130903900;

        public static int restoreState = 2130903926;

        public static int route = 2130903931;

        public static int startDestination = 2130903990;

        public static int uri = 2130904198;

        private attr() {
        }
    }

    public static final class styleable {
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int[] NavAction = {
            16842960, 2130903394, 2130903448, 2130903459, 2130903636, 2130903896, 2130903897, 2130903898, 
            2130903899, 2130903900, 2130903926
        };

        public static int NavArgument_android_name = 0;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int[] NavArgument = {16842755, 16843245, 2130903095, 2130903855};

        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int[] NavDeepLink = {16844014, 2130903040, 2130903794, 2130904198};

        public static int NavGraphNavigator_startDestination = 0;
        public static int[] NavGraphNavigator = {2130903990};

        public static int Navigator_android_label = 0;
        public static int Navigator_android_id = 1;
        public static int Navigator_route = 2;
        public static int[] Navigator = {16842753, 16842960, 2130903931};

        private styleable() {
        }
    }
}
