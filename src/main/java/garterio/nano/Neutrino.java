package garterio.nano;

import java.awt.geom.Rectangle2D;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Neutrino extends AdvancedRobot
{
    private static double direction;
    /**
     * Starts at 0, so the first shot is head-on; the 14 divisor is the bullet speed for power 2
     * (20 - 3*2).
     */
    private static double rand_coef;

    public void run()
    {
        // Initializing main variables
        direction = 1;

        // Initializing robot
        setAdjustRadarForGunTurn(true);
        // Spins only until the first scan, after which the radar lock takes over.
        turnRadarRightRadians(Double.POSITIVE_INFINITY); // infinite spinning
    }

    public void onScannedRobot(ScannedRobotEvent e)
    {
        double enemyAbsBearing = getHeadingRadians() + e.getBearingRadians();

        // Moving perpendicular to the enemy, turning away until the destination is inside the walls
        double nextDirection = enemyAbsBearing + direction * Math.PI/2;
        // Assumes an 800x600 field with a 20 px margin; the 120 px probe matches the move
        // distance.
        while ( !new Rectangle2D.Double(20,20,760,560).contains(
            getX() + 120*Math.sin(nextDirection),
            getY() + 120*Math.cos(nextDirection)))
        {
            nextDirection -= direction * 0.1;
        }

        // Set lateral moving
        setTurnRightRadians(Utils.normalRelativeAngle(
            nextDirection - getHeadingRadians() + (direction-1)/2 * Math.PI));
        // When direction is -1 the turn adds -PI, so the robot faces away and reverses along the
        // same perpendicular line.
        setAhead(direction * 120);

        // Changing the moving side way with small probability
        if (Math.random() < 0.09)
            direction = -direction;

        // Locking the target by radar
        setTurnRadarRightRadians(1.8 * Utils.normalRelativeAngle(
            enemyAbsBearing - getRadarHeadingRadians()));

        // Set the gun view
        setTurnGunRightRadians(Utils.normalRelativeAngle(
            enemyAbsBearing + rand_coef * Math.asin(e.getVelocity()/14 * Math.sin(Math.PI-(e.getHeadingRadians()-enemyAbsBearing))) - getGunHeadingRadians()));

        // Randomize the lead factor after each shot
        if (setFireBullet(2) != null)
            rand_coef = Math.random();
    }
}
