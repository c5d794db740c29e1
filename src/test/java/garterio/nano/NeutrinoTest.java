/*
 * Runs Robocode battles between Neutrino and sample robots and asserts on the outcome. Each test
 * calls fight, whose listener fills the shared fields: it counts every turn and each turn Neutrino
 * hits a wall, then records first places and bullet damage when the battle completes.
 */
package garterio.nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.RobotState;

public class NeutrinoTest
{
    /**
     * JUnit 4 makes a fresh instance per test, so these counters start at zero for each fight.
     */
    private int wins, turns, wallTurns;
    private double damage;

    private void fight(String enemy)
    {
        RobocodeEngine engine = new RobocodeEngine();
        engine.addBattleListener(new BattleAdaptor()
        {
            public void onBattleCompleted(BattleCompletedEvent e)
            {
                // Neutrino is listed first, so its index is 0
                BattleResults neutrino = e.getIndexedResults()[0];
                wins = neutrino.getFirsts();
                damage = neutrino.getBulletDamage();
            }

            public void onTurnEnded(TurnEndedEvent e)
            {
                turns++;
                // Index 0 is Neutrino here too, matching the repository order.
                if (e.getTurnSnapshot().getRobots()[0].getState() == RobotState.HIT_WALL)
                    wallTurns++;
            }
        });
        // Ten rounds on an 800 by 600 field; passing true blocks until the battle ends, so the
        // fields are set before the asserts run.
        engine.runBattle(new BattleSpecification(10, new BattlefieldSpecification(800, 600),
            engine.getLocalRepository("garterio.nano.Neutrino*," + enemy)), true);
        engine.close();
    }

    @Test
    public void startLockAndFireKillSittingDuck()
    {
        fight("sample.SittingDuck");
        assertEquals(10, wins);
        // Killed by bullets, not by the engine's inactivity penalty
        assertTrue(damage > 900);
    }

    @Test
    public void leadBeatsWalls()
    {
        // Measured 6-10 wins as written, 0-2 with the lead's sign flipped
        fight("sample.Walls");
        // At least four of ten rounds.
        assertTrue(wins >= 4);
    }

    @Test
    public void wallsRarelyHit()
    {
        // Measured under 1% of turns as written, over 5% without the wall loop
        fight("sample.Crazy");
        // Under 2% of turns, e.g. 20000 turns allow at most 399 wall turns.
        assertTrue(wallTurns * 50 < turns);
    }
}
