/* Stand-in for the billing SDK's native library libmegjb.so, which MyApplication loads at start: it only has to load. */
int megjb_stand_in;
