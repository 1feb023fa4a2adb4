/*
 * Holds the h_2 value passed in as generationalId.
 */
package app.work

import j2.h_2

class RunningWork(val generationalId: h_2)
