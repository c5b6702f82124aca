/*
 * Draws one fixed multi-colored vector drawing, scaled and centered into caller-given bounds, and
 * exposes it with a string resource id as a Renderable through createIcon. drawIcon builds one
 * Matrix from the drawing's source rectangle to the bounds, mirroring it when the bounds arrive
 * with left greater than right. It then fills fourteen paths in order through a PathPainter that
 * shares that matrix, so later paths paint over earlier ones. A single Path object is refilled for
 * each path and reset after each fill, because filling transforms it in place.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zenvario.sedma.R;

/**
 * All members are static and the shown code never creates an instance; the class only groups the
 * drawing code with its name id.
 */
abstract public class QuartetSecondOpponentIcon {
  public static Renderable createIcon() {
    // Each call returns a new Renderable that draws through drawIcon and reports getNameId as
    // its type.
    return new Renderable() {
      @Override public void draw(Canvas canvas, RectF bounds) {
        drawIcon(canvas, bounds);
      }
      @Override public int getType() {
        return getNameId();
      }
    };
  }
  
  /**
   * The result depends on bounds only, so repeated calls with the same canvas state and bounds
   * draw identical pixels; nothing is cached between calls.
   */
  public static void drawIcon(Canvas canvas, RectF bounds) {
    Matrix matrix = new Matrix();
    // The drawing's coordinates run from x 190 to 1140 and y 7 to 950, and this 950 by 1000
    // rectangle encloses them with a top margin; its center is (665, 450).
    RectF sourceRect = new RectF(190.f, -50.f, 1140.f, 950.f);
    RectF destinationRect = new RectF(bounds);

    boolean hFlipped = destinationRect.left > destinationRect.right;
    if (hFlipped) {
      // A left edge beyond the right edge asks for a horizontally mirrored drawing:
      // normalize a copy of the bounds here and mirror through the matrix below, so the caller's
      // bounds stay as they were.
      float tmp = destinationRect.left;
      destinationRect.left = destinationRect.right;
      destinationRect.right = tmp;
    }
    // CENTER keeps the aspect ratio, using scale min(w/950, h/1000), and centers the result. For
    // bounds (0,0,100,100) the scale is 0.1, the scaled width is 95, so source point (190,-50)
    // lands at (2.5, 0).
    matrix.setRectToRect(sourceRect, destinationRect, Matrix.ScaleToFit.CENTER);
    if (hFlipped) {
      // preScale runs before the rect mapping, so points are mirrored in source units about the
      // source center (665, 450) and the mirrored drawing still lands centered in the normalized
      // bounds.
      matrix.preScale(-1.f, 1.f, 665.f, 450.f);
    }

    // The painter keeps a reference to this matrix, so any change to the matrix after this line
    // would affect every later fill.
    PathPainter pp = new PathPainter(canvas, matrix);
    Path pb = new Path();
    // With even-odd filling, an area covered by two contours of the same path is left unfilled;
    // the fill type survives reset, so it applies to every path below.
    pb.setFillType(Path.FillType.EVEN_ODD);

    // path 1
    pb.moveTo(586.f, 111.f); 
    pb.cubicTo(555.f, 166.f, 548.f, 247.f, 553.f, 261.f);
    pb.cubicTo(558.f, 275.f, 550.937f, 287.992f, 549.f, 303.f);
    pb.cubicTo(545.f, 334.f, 553.351f, 358.55f, 556.f, 391.f);
    pb.cubicTo(560.f, 440.f, 580.f, 477.f, 579.f, 506.f);
    pb.cubicTo(578.f, 535.f, 547.f, 756.f, 547.f, 756.f);
    pb.lineTo(896.f, 637.f); pb.cubicTo(896.f, 637.f, 885.203f, 570.624f, 879.f, 521.f);
    pb.cubicTo(873.f, 473.f, 889.f, 413.f, 894.f, 409.f);
    pb.cubicTo(899.f, 405.f, 915.f, 415.f, 923.f, 401.f);
    pb.cubicTo(931.f, 387.f, 939.f, 380.f, 935.f, 346.f);
    pb.cubicTo(932.983f, 328.856f, 937.f, 308.f, 937.f, 295.f);
    pb.cubicTo(937.f, 282.f, 911.f, 253.f, 911.f, 253.f);
    // The last curve ends at the start point (586, 111), so close() adds no visible edge.
    pb.lineTo(842.f, 82.f); pb.lineTo(674.f, 45.f); pb.cubicTo(674.f, 45.f, 611.693f, 65.4162f, 586.f, 111.f);
    pb.close();
    // Colors are given as linear components in 0..1; PathPainter gamma-encodes them before
    // drawing.
    pp.fillPath("", pb, 0.465162f, 0.270099f, 0.212008f, 1.f);
    // reset is needed because fillPath has already transformed the points into canvas coordinates;
    // without it the next path would be appended to them and transformed twice.
    pb.reset();

    // path 2
    pb.moveTo(561.f, 694.f); pb.cubicTo(554.f, 659.f, 544.f, 602.f, 563.f, 576.f);
    pb.cubicTo(582.f, 550.f, 581.f, 524.f, 578.f, 510.f);
    pb.cubicTo(578.f, 510.f, 492.479f, 526.524f, 468.f, 536.f);
    pb.cubicTo(437.f, 548.f, 321.943f, 574.618f, 302.f, 600.f);
    pb.cubicTo(286.196f, 620.114f, 206.f, 712.f, 190.f, 763.f);
    // These three lines follow the left, bottom and right edges of the source rectangle, so this
    // fill reaches the bottom and both sides of the drawn area.
    pb.lineTo(190.f, 950.f); pb.lineTo(1140.f, 950.f); pb.lineTo(1140.f, 520.f);
    pb.cubicTo(1103.f, 512.f, 1007.f, 508.f, 993.f, 501.f);
    pb.cubicTo(979.f, 494.f, 947.f, 505.f, 927.f, 500.f);
    pb.cubicTo(907.f, 495.f, 880.f, 497.f, 880.f, 497.f);
    pb.cubicTo(879.f, 511.f, 862.f, 566.f, 845.f, 603.f);
    pb.cubicTo(828.f, 640.f, 683.f, 734.f, 652.f, 738.f);
    pb.cubicTo(621.f, 742.f, 598.f, 754.f, 583.f, 742.f);
    pb.cubicTo(577.053f, 737.242f, 568.f, 729.f, 561.f, 694.f); 
    pb.close();
    pp.fillPath("", pb, 0.018913f, 0.0179364f, 0.0103978f, 1.f);
    pb.reset();

    // path 3
    pb.moveTo(582.f, 574.f); pb.cubicTo(564.f, 603.f, 574.f, 623.f, 575.f, 707.f);
    pb.cubicTo(575.274f, 730.02f, 582.f, 731.f, 602.f, 727.f);
    pb.cubicTo(632.f, 721.f, 723.f, 668.f, 745.f, 659.f);
    pb.cubicTo(767.f, 650.f, 842.345f, 586.982f, 857.f, 565.f);
    pb.cubicTo(875.f, 538.f, 883.f, 496.f, 883.f, 496.f);
    pb.lineTo(906.f, 498.f); pb.cubicTo(904.f, 512.f, 864.f, 603.f, 827.f, 638.f);
    pb.cubicTo(790.f, 673.f, 738.f, 711.f, 711.f, 728.f);
    pb.cubicTo(684.f, 745.f, 615.344f, 775.611f, 581.f, 752.f);
    pb.cubicTo(549.f, 730.f, 546.f, 664.f, 545.f, 615.f);
    pb.cubicTo(544.483f, 589.687f, 581.f, 513.f, 581.f, 513.f);
    pb.cubicTo(581.f, 513.f, 593.518f, 555.444f, 582.f, 574.f); 
    pb.close();
    // All-zero linear components give opaque black, 0xFF000000.
    pp.fillPath("", pb, 0.f, 0.f, 0.f, 1.f);
    pb.reset();

    // path 4
    pb.moveTo(597.f, 431.f); pb.cubicTo(604.f, 423.f, 628.f, 407.f, 638.f, 411.f);
    pb.cubicTo(648.f, 415.f, 658.f, 418.f, 666.f, 411.f);
    pb.cubicTo(674.f, 404.f, 722.f, 413.f, 731.f, 416.f);
    pb.cubicTo(740.f, 419.f, 755.f, 430.f, 755.f, 430.f);
    pb.cubicTo(755.f, 430.f, 733.f, 448.f, 717.f, 447.f);
    pb.cubicTo(701.f, 446.f, 676.f, 455.f, 663.f, 455.f);
    pb.cubicTo(650.f, 455.f, 621.f, 448.f, 607.f, 454.f);
    pb.cubicTo(593.f, 460.f, 588.f, 452.f, 588.f, 452.f);
    pb.cubicTo(588.f, 452.f, 590.f, 439.f, 597.f, 431.f); 
    pb.close();
    pp.fillPath("", pb, 0.254966f, 0.0859296f, 0.0767752f, 1.f);
    pb.reset();

    // path 5
    pb.moveTo(724.f, 256.f); pb.cubicTo(743.f, 238.f, 778.f, 226.f, 800.f, 248.f);
    pb.cubicTo(800.f, 248.f, 790.f, 259.f, 764.f, 262.f);
    pb.cubicTo(743.138f, 264.407f, 724.f, 256.f, 724.f, 256.f); 
    pb.close();
    // A second closed contour in the same Path is filled in the same call and the same color as
    // the first.
    pb.moveTo(631.f, 268.f); pb.cubicTo(609.f, 251.f, 585.f, 256.f, 574.f, 276.f);
    pb.cubicTo(574.f, 276.f, 585.978f, 280.61f, 600.f, 280.f);
    pb.cubicTo(623.f, 279.f, 631.f, 268.f, 631.f, 268.f); 
    pb.close();
    pp.fillPath("", pb, 0.586024f, 0.532535f, 0.470915f, 1.f);
    pb.reset();

    // path 6
    pb.moveTo(689.f, 200.f); pb.cubicTo(696.f, 183.f, 748.f, 166.f, 789.f, 177.f);
    pb.cubicTo(832.118f, 188.568f, 837.f, 220.f, 837.f, 220.f);
    pb.cubicTo(821.f, 205.f, 788.f, 193.f, 760.f, 197.f);
    pb.cubicTo(732.f, 201.f, 682.f, 217.f, 689.f, 200.f); 
    pb.close();
    pb.moveTo(630.f, 211.f); pb.cubicTo(609.348f, 190.348f, 569.f, 200.f, 559.f, 227.f);
    pb.cubicTo(559.f, 227.f, 570.f, 229.f, 587.f, 224.f);
    pb.cubicTo(604.f, 219.f, 642.f, 223.f, 630.f, 211.f); 
    pb.close();
    // Both contours again share one fill call, so they always get the same color.
    pp.fillPath("", pb, 0.00715504f, 0.00604059f, 0.00369724f, 1.f);
    pb.reset();

    // path 7
    pb.moveTo(926.f, 207.f); pb.cubicTo(921.f, 233.f, 926.f, 276.f, 942.f, 277.f);
    pb.cubicTo(942.f, 277.f, 925.f, 273.f, 922.f, 276.f);
    pb.cubicTo(919.f, 279.f, 917.f, 297.f, 918.f, 304.f);
    pb.cubicTo(918.f, 304.f, 908.f, 281.f, 907.f, 288.f);
    pb.cubicTo(906.f, 295.f, 912.f, 326.f, 906.f, 319.f);
    pb.cubicTo(902.041f, 314.382f, 897.f, 290.f, 892.f, 268.f);
    pb.cubicTo(887.f, 246.f, 854.706f, 162.958f, 858.f, 141.f);
    pb.cubicTo(861.f, 121.f, 801.f, 82.f, 772.f, 74.f);
    pb.cubicTo(731.535f, 62.8373f, 637.f, 51.f, 600.f, 104.f);
    pb.cubicTo(563.f, 157.f, 561.f, 209.f, 557.f, 226.f);
    pb.cubicTo(553.f, 243.f, 554.f, 261.f, 554.f, 261.f);
    pb.cubicTo(549.f, 251.f, 549.f, 212.f, 548.f, 199.f);
    pb.cubicTo(547.f, 186.f, 543.f, 166.f, 543.f, 166.f);
    pb.cubicTo(543.f, 166.f, 536.f, 174.f, 534.f, 179.f);
    pb.cubicTo(534.f, 179.f, 539.494f, 148.905f, 542.f, 137.f);
    pb.cubicTo(546.f, 118.f, 578.596f, 71.1876f, 593.f, 59.f);
    pb.cubicTo(619.f, 37.f, 677.f, 7.f, 737.f, 7.f);
    pb.cubicTo(793.f, 7.f, 850.f, 58.f, 886.f, 83.f);
    pb.cubicTo(922.f, 108.f, 929.633f, 188.111f, 926.f, 207.f); 
    pb.close();
    pp.fillPath("", pb, 0.0033027f, 0.00902149f, 0.0134734f, 1.f);
    pb.reset();

    // path 8
    pb.moveTo(685.f, 374.f);
    pb.cubicTo(696.f, 383.f, 762.f, 397.f, 769.f, 411.f);
    pb.cubicTo(776.f, 425.f, 765.f, 459.f, 769.f, 467.f);
    pb.cubicTo(773.f, 475.f, 782.f, 491.f, 792.f, 478.f);
    pb.cubicTo(802.f, 465.f, 819.f, 461.f, 835.f, 454.f);
    pb.cubicTo(851.f, 447.f, 854.f, 402.f, 870.f, 390.f); pb.cubicTo(886.f, 378.f, 884.f, 429.f, 886.f, 443.f);
    pb.cubicTo(888.f, 457.f, 889.f, 490.f, 879.f, 520.f);
    pb.cubicTo(869.f, 550.f, 799.f, 609.f, 759.f, 622.f);
    pb.cubicTo(719.f, 635.f, 642.f, 644.f, 614.f, 614.f);
    pb.cubicTo(586.f, 584.f, 558.f, 498.f, 555.f, 470.f);
    pb.cubicTo(552.f, 442.f, 556.592f, 411.183f, 559.f, 416.f);
    pb.cubicTo(563.f, 424.f, 575.f, 487.f, 581.f, 472.f);
    pb.cubicTo(586.766f, 457.586f, 569.f, 442.f, 573.f, 430.f);
    pb.cubicTo(577.f, 418.f, 595.f, 406.f, 603.f, 402.f);
    pb.cubicTo(611.f, 398.f, 617.f, 382.f, 623.f, 377.f);
    pb.cubicTo(629.f, 372.f, 645.f, 379.f, 653.f, 380.f);
    pb.cubicTo(661.f, 381.f, 674.f, 365.f, 685.f, 374.f); 
    pb.close();
    pb.moveTo(666.f, 414.f); pb.cubicTo(672.f, 410.f, 708.f, 415.f, 721.f, 419.f);
    pb.cubicTo(734.f, 423.f, 751.f, 438.f, 752.f, 450.f);
    pb.cubicTo(753.f, 462.f, 751.f, 483.f, 735.f, 496.f);
    pb.cubicTo(719.f, 509.f, 680.f, 518.f, 686.f, 497.f);
    pb.cubicTo(692.f, 476.f, 691.f, 465.f, 675.f, 462.f);
    pb.cubicTo(659.f, 459.f, 632.f, 457.f, 625.f, 467.f);
    pb.cubicTo(618.f, 477.f, 629.f, 509.f, 625.f, 516.f);
    pb.cubicTo(621.f, 523.f, 605.f, 515.f, 598.f, 498.f);
    pb.cubicTo(591.f, 481.f, 603.f, 458.f, 605.f, 448.f);
    pb.cubicTo(607.f, 438.f, 602.f, 430.f, 609.f, 425.f);
    pb.cubicTo(616.f, 420.f, 632.f, 412.f, 639.f, 414.f);
    pb.cubicTo(646.f, 416.f, 660.f, 418.f, 666.f, 414.f); 
    pb.close();
    pp.fillPath("", pb, 0.0126637f, 0.00658496f, 0.00369724f, 1.f);
    pb.reset();

    // path 9
    pb.moveTo(612.f, 350.f); pb.cubicTo(611.f, 363.f, 615.f, 375.f, 627.f, 373.f); pb.cubicTo(639.f, 371.f, 643.f, 373.f, 649.f, 375.f); pb.cubicTo(655.f, 377.f, 664.f, 366.f, 674.f, 369.f); pb.cubicTo(684.f, 372.f, 705.f, 372.f, 706.f, 354.f); pb.cubicTo(707.f, 336.f, 697.f, 328.f, 703.f, 284.f); pb.cubicTo(703.f, 284.f, 695.f, 308.f, 700.f, 340.f); pb.cubicTo(702.183f, 353.973f, 696.f, 365.f, 688.f, 364.f); pb.cubicTo(680.f, 363.f, 662.f, 364.f, 656.f, 368.f); pb.cubicTo(652.569f, 370.287f, 647.491f, 372.138f, 642.f, 369.f); pb.cubicTo(635.f, 365.f, 626.717f, 372.374f, 620.f, 367.f); pb.cubicTo(615.f, 363.f, 612.f, 350.f, 612.f, 350.f); 
    pb.close();
    pp.fillPath("", pb, 0.297653f, 0.173439f, 0.133209f, 1.f);
    pb.reset();

    // path 10
    pb.moveTo(665.f, 344.f); pb.cubicTo(673.f, 344.f, 685.746f, 358.431f, 683.f, 360.f);
    pb.cubicTo(676.f, 364.f, 669.f, 350.f, 661.f, 355.f);
    pb.cubicTo(654.826f, 358.858f, 657.f, 344.f, 665.f, 344.f); 
    pb.close();
    pb.moveTo(630.f, 353.f); pb.cubicTo(625.f, 349.f, 619.f, 350.f, 623.f, 355.f); pb.cubicTo(627.f, 360.f, 629.f, 364.f, 634.f, 363.f); pb.cubicTo(639.f, 362.f, 635.f, 357.f, 630.f, 353.f); 
    pb.close();
    pp.fillPath("", pb, 0.297653f, 0.173439f, 0.133209f, 1.f);
    pb.reset();

    // path 11
    pb.moveTo(613.f, 330.f); pb.cubicTo(614.f, 336.f, 622.f, 346.f, 622.f, 346.f); pb.cubicTo(614.f, 323.f, 623.631f, 319.843f, 631.f, 303.f); pb.cubicTo(638.f, 287.f, 641.f, 256.f, 641.f, 256.f); pb.cubicTo(631.f, 299.f, 612.f, 324.f, 613.f, 330.f); 
    pb.close();
    pb.moveTo(652.f, 304.f); pb.cubicTo(662.f, 312.f, 658.f, 329.f, 658.f, 329.f); pb.cubicTo(667.f, 313.f, 652.f, 304.f, 652.f, 304.f); 
    pb.close();
    pp.fillPath("", pb, 0.535642f, 0.344026f, 0.25084f, 1.f);
    pb.reset();

    // path 12
    pb.moveTo(620.598f, 261.464f); pb.cubicTo(621.501f, 263.462f, 622.f, 265.689f, 622.f, 268.f); pb.cubicTo(622.f, 272.004f, 620.502f, 275.504f, 618.003f, 278.003f); pb.cubicTo(618.003f, 278.003f, 613.485f, 279.364f, 609.533f, 280.005f); pb.cubicTo(606.176f, 280.549f, 599.485f, 279.525f, 599.485f, 279.525f); pb.cubicTo(595.618f, 277.046f, 593.f, 272.9f, 593.f, 268.f); pb.cubicTo(593.f, 264.816f, 594.105f, 261.793f, 595.94f, 259.306f); pb.cubicTo(595.94f, 259.306f, 600.732f, 257.049f, 608.172f, 257.956f); pb.cubicTo(613.827f, 258.646f, 620.598f, 261.464f, 620.598f, 261.464f); 
    pb.close();
    pb.moveTo(778.375f, 237.f); pb.cubicTo(781.089f, 239.714f, 783.f, 243.858f, 783.f, 248.f); pb.cubicTo(783.f, 252.142f, 781.321f, 255.893f, 778.607f, 258.607f); pb.cubicTo(778.607f, 258.607f, 774.779f, 260.229f, 770.717f, 261.041f); pb.cubicTo(768.222f, 261.54f, 762.256f, 261.861f, 762.256f, 261.861f); pb.cubicTo(756.822f, 259.607f, 753.f, 254.249f, 753.f, 248.f); pb.cubicTo(753.f, 244.136f, 754.461f, 240.613f, 756.861f, 237.954f); pb.cubicTo(756.861f, 237.954f, 762.985f, 236.223f, 767.403f, 236.087f); pb.cubicTo(772.25f, 235.938f, 778.375f, 237.f, 778.375f, 237.f); 
    pb.close();
    pp.fillPath("", pb, 0.0302565f, 0.0160677f, 0.0126637f, 1.f);
    pb.reset();

    // path 13
    pb.moveTo(716.f, 249.f);
    pb.cubicTo(736.f, 215.f, 797.f, 215.f, 813.f, 246.f);
    pb.cubicTo(813.f, 246.f, 790.f, 223.f, 759.f, 228.f);
    pb.cubicTo(729.948f, 232.686f, 716.f, 249.f, 716.f, 249.f); 
    pb.close();
    pb.moveTo(632.f, 256.f);
    pb.cubicTo(609.f, 239.f, 572.f, 245.f, 569.f, 264.f);
    pb.cubicTo(569.f, 264.f, 577.f, 251.f, 595.f, 249.f);
    pb.cubicTo(610.04f, 247.329f, 632.f, 256.f, 632.f, 256.f); 
    pb.close();
    pp.fillPath("", pb, 0.230998f, 0.133209f, 0.106156f, 1.f);
    pb.reset();

    // path 14
    pb.moveTo(725.f, 255.f);
    pb.cubicTo(740.678f, 231.602f, 784.875f, 222.5f, 804.875f, 251.375f);
    pb.cubicTo(804.875f, 251.375f, 787.987f, 234.844f, 764.f, 237.f);
    pb.cubicTo(741.75f, 239.f, 725.f, 255.f, 725.f, 255.f); 
    pb.close();
    pb.moveTo(629.438f, 266.375f);
    pb.cubicTo(620.063f, 253.438f, 584.587f, 241.326f, 565.319f, 277.861f);
    pb.cubicTo(565.319f, 277.861f, 577.516f, 260.95f, 595.901f, 258.475f);
    pb.cubicTo(616.127f, 255.752f, 629.438f, 266.375f, 629.438f, 266.375f); 
    pb.close();
    pp.fillPath("", pb, 0.f, 0.f, 0.f, 1.f);
    pb.reset();
  }
  
  /**
   * The same resource id serves as the display name and, through createIcon, as the Renderable's
   * type value.
   */
  public static int getNameId() {
    return R.string.name_quartet_second;
  }
  
  /**
   * Pairs one canvas and one matrix with a single Paint that is reused for every fill.
   */
  static class PathPainter {
    /**
     * The double-brace initializer creates an anonymous Paint subclass with anti-aliasing switched
     * on once for all fills.
     */
    Paint paint = new Paint() {{ setAntiAlias(true); }};
    Canvas canvas;
    Matrix matrix;
    
    PathPainter(Canvas canvas, Matrix matrix) {
      this.canvas = canvas;
      this.matrix = matrix;
    }

    /**
     * Each color channel is raised to about 1/2.2, scaled to 0..255 and rounded. For example, r =
     * 0.465162 gives 0.7062 × 255 + 0.5 = 180.6, truncated to 180 (0xB4). Blue goes in bits 0 to
     * 7, green in 8 to 15, red in 16 to 23 and alpha in 24 to 31. Inputs are expected in 0..1; a
     * value above 1 would produce more than 255 and overflow into the next channel's bits.
     */
    static int toArgb(float r, float g, float b, float a) {
      // Gamma-encode the linear color components; alpha stays linear.
      int ub = ((int) (Math.pow(b, 0.45454543828964233) * 255.0 + 0.5));
      int ug = ((int) (Math.pow(g, 0.45454543828964233) * 255.0 + 0.5));
      int ur = ((int) (Math.pow(r, 0.45454543828964233) * 255.0 + 0.5));
      // For alpha 1.0 this gives 255, and shifting it into the top byte makes the packed int
      // negative, which is the usual form for an opaque ARGB color.
      int ua = ((int) (a * 255.0f + 0.5f));
      return ub | (ug << 8) | (ur << 16) | (ua << 24);
    }
    
    /**
     * The path is transformed in place, so after the call it holds canvas coordinates; callers
     * must reset or rebuild it before reuse. The canvas's own current transform is applied on top
     * of the matrix.
     */
    void fillPath(String id, Path p, float r, float g, float b, float a) {
      p.transform(matrix);
      canvas.drawPath(p, paintFor(r, g, b, a));
    }

    /**
     * The shared Paint's color is overwritten on every call, so the returned Paint reflects only
     * the latest color requested.
     */
    Paint paintFor(float r, float g, float b, float a) {
      paint.setColor(toArgb(r, g, b, a));
      return paint;
    }
  }
}
