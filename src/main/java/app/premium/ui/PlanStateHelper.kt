/*
 * Class with no members, whose private constructor blocks outside instantiation.
 */
package app.premium.ui

class PlanStateHelper private constructor()
